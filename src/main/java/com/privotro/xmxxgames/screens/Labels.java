/*
 * Holds the game's display strings as mutable static fields. These cover levels, help text, item
 * descriptions, score panel wording, tool hints, dialogs and spacing. Drawing code such as
 * ComboLabel, LevelLabel, TargetLabel and ScoreInfoActor reads them on every frame and joins them
 * with numbers. Any value reassigned at runtime therefore shows on the next frame.
 */
package com.privotro.xmxxgames.screens;

public final class Labels {

	// Level labels
	public static String levelLabel = "关卡: ";
	/**
	 * LevelLabel appends the level number straight after this word, with no separator.
	 */
	public static String levelWord = "关卡";
	public static String targetLabel = "目标:";
	/**
	 * TargetLabel uses this field rather than targetLabel, joined directly to the target score.
	 */
	public static String targetScoreLabel = "目标分数";
	public static String continueText = "继续通关打爆机！";
	public static String unitStar = "个";

	// Help text
	public static String ruleText = "玩法:点击颜色连接在一起的星星消除分数达到目标即可通关。";
	public static String scoreHint = "消灭的星星越多得到的分数越高。";
	public static String itemsHeader = "道具:";
	public static String bombDesc = "炸弹:消除选中星星的周围9个星星。";
	public static String brushDesc = "刷子:可以随意的改变选中星星的颜色。";
	public static String rotateDesc = "旋转:使用以后所有的星星颜色随机改变。";
	public static String diamondCost = "（每次消耗5枚钻石）";
	public static String contactText = "有任何问题联系我们！";

	// Score panel
	public static String comboLabel = "连消";
	/**
	 * The trailing space is part of the text. ComboLabel and ScoreInfoActor append it after a
	 * number.
	 */
	public static String pointsSuffix = "分 ";
	/**
	 * Prefixes the bonus value in ScoreInfoActor's first line.
	 */
	public static String rewardLabel = "奖励";
	public static String remainingLabel = "剩余";
	/**
	 * Follows the remaining-star count in ScoreInfoActor's second line.
	 */
	public static String starsSuffix = "颗星星";
	public static String hundredStars = "100个 ";
	public static String eightyStars = "80个 ";

	// Tool hints
	public static String bombText = "炸掉3×3星星";
	public static String rotateCost = "旋转花费5颗钻石";
	public static String chooseText = "选择需要变色的星星";

	// High score label
	public static String bestScoreLabel = "历史最高分: ";

	// Empty strings and punctuation
	public static String emptyT = "";
	public static String emptyU = "";
	public static String exclaim = "！";

	// Blank spaces (single character " ")
	public static String blankA = " ";
	public static String blankB = " ";
	public static String blankC = " ";
	public static String blankD = " ";
	public static String blankM = " ";
	public static String blankN = " ";
	public static String blankP = " ";
	public static String blankV = " ";
	public static String blankX = " ";
	public static String blankL = " ";
	public static String blankMm = " ";
	public static String blankNn = " ";

	// Menu header, help footer and dialogs
	public static String headerText = "xmxxgames";
	public static String helpFooterText = "祝您游戏愉快！";
	public static String footerText = "倒计时结束消耗5枚钻石继续";
	public static String offerHeading = "钻石大礼包";
	public static String offerMessage = "钻石不足！领取大礼包即可获得180枚钻石，继续使用道具。";
	public static String coinsAddedText = "获得10枚钻石！";
	public static String rateMessage = "喜欢这个游戏吗？请给我们一个好评吧！";
	public static String marketPrefix = "应用市场: ";

}
