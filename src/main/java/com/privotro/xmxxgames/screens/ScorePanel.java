/*
 * Tracks score, level and target score, stores them through Settings, and drives the overlay
 * actors that announce combos, bonuses, level changes and a passed target. loadProgress restores
 * state from Settings and resetScore clears it. addHit adds points per hit, showBonus and slideOut
 * animate the end-of-board bonus, and finishRound chooses between advancing a level and ending the
 * game. Overlays are added to this actor's parent, so the methods that add one need the panel to
 * already have a parent. act eases the shown score toward the real score each frame.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.Assets;
import com.privotro.xmxxgames.core.Audio;
import com.privotro.xmxxgames.Settings;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

public final class ScorePanel extends Actor {
	private long score = 0;
	private long highScore = 0;
	long targetScore = 0;
	int level = 0;
	/**
	 * Lags behind score and is moved toward it in act, so the number on screen counts up instead
	 * of jumping.
	 */
	private long displayedScore = 0;

	// Score
	int starsLeft = 0;
	int bonus = 0;
	String numberText;

	// Combos
	int comboCount = 0;

	// Actors
	private ComboLabel comboLabel = new ComboLabel(this);
	ScoreInfoActor slideActor = new ScoreInfoActor(this);
	LevelLabel levelActor = new LevelLabel(this);

	TargetLabel targetLabel = new TargetLabel(this);
	private BannerActor passedActor = new BannerActor(this);
	private RandomBannerActor comboActor = new RandomBannerActor(this);
	BitmapFont font = Assets.font;


	public ScorePanel() {
		this.setBounds(0, 0, 0, 0);
	}

	public final void loadProgress() {
		level = Settings.getLevel();
		score = Settings.getScore();
		displayedScore = Settings.getScore();

		// Level 1 is fixed at 1000 because the formula would give only 520 there. Level 2 gives 40
		// + 3900 - 1440 = 2500, and level 3 gives 4500.
		if (this.level == 1)
		this.targetScore = 1000;
		else
		{
			// target score grows quadratically with the level
			targetScore = this.level * 10 * this.level + this.level * 1950 - 1440;
		}
	}

	public final void addHit(int multiplier) {

		// Progress is saved before the points are added, so the stored score is the value from
		// before this hit.
		saveProgress();

		comboCount = multiplier;
		// Points grow with the square of the multiplier. A multiplier of 4 adds 4*4*5 = 80, and 10
		// adds 500.
		score += multiplier * multiplier * 5;

		// The parent check shows the passed banner once per crossing. It stays until finishRound
		// or resetScore removes it.
		if (score > targetScore && passedActor.getParent() == null) {
			// The banner is inserted right after the board in the child order, so it draws above
			// the board.
			getParent().addActorAfter(ScreenManager.board, passedActor);
			Audio.play(Assets.passSound);
		}

		// Adding again moves the combo label to the end of the parent's children, so it draws on
		// top.
		this.getParent().addActor(comboLabel);
	}

    @Override
	public final void act(float dt) {
		super.act(dt);

		// When the score jumps from 0 to 200, the shown value steps 40, 80, 120, 160. From there
		// it is within 60 and climbs by 1 per frame to 200.
		if (displayedScore + 60 < score) {
			displayedScore += 40;
		} else if (displayedScore < score) {
			displayedScore += 1;
		} else {
			displayedScore = score;
		}
	}

	public final void saveScore() {
		Settings.setPreviousScore(score);
	}

	public final void showBonus(int starsLeft) {
		this.starsLeft = starsLeft;

		// The bonus is 2000 - 20*starsLeft². 0 stars give 2000, 9 give 380, and 10 or more give 0.
		// It is added to score at once.
		if (starsLeft < 10) {
			this.bonus = 2000 - starsLeft * starsLeft * 20;
			this.score += bonus;
		} else {
			this.bonus = 0;
		}

		// The bar starts one screen width off to the right and slides in over 0.4 s.
		// ResumeRunnable runs only after it arrives.
		RunnableAction resume = Actions.run(new ResumeRunnable(this));

		this.slideActor.clearActions();
		this.slideActor.setPosition(480.0F, 0.0F);
		this.slideActor.addAction(Actions.sequence(
			Actions.moveTo(0.0F, 0.0F, 0.4F),
			resume
		));
		
		getParent().addActor(this.slideActor);
	}

	public final void saveProgress() {
		Settings.setScore(score);
		Settings.setLevel(level);
	}

	public final void slideOut() {
		RunnableAction done = Actions.run(new ClearRunnable(this));
		slideActor.clearActions();

		// Delay is 1.2 - 0.08*starsLeft. 0 stars wait 1.2s and 14 wait 0.08s. From 15 on it
		// slides out at once.
		if (starsLeft < 15) {
			slideActor.addAction(Actions.sequence(
			Actions.delay(1.2f - starsLeft * 0.08f),
			Actions.moveTo(-480.0F, 0.0F, 0.4F),
			done
		));
		} else {
			slideActor.addAction(Actions.sequence(
			Actions.moveTo(-480.0F, 0.0F, 0.4F),
            done
		));
		}

		getParent().addActor(slideActor);
	}

    @Override
	public final void draw(Batch batch, float parentAlpha) {
		font.setScale(0.9F);
		font.draw(batch,  Labels.bestScoreLabel+ highScore, 120.0F, 770.0f );
		font.draw(batch,  Labels.levelLabel + level, 20.0F, 710.0f);
		font.draw(batch,  Labels.targetLabel + targetScore, 145.0F, 710.0f);
		font.setScale(1.4F);
		font.draw(batch,  "" + displayedScore, 120.0F, 630.0f);
	}

	public final void finishRound() {
		 playClick();
		 saveProgress();
		 this.passedActor.remove();

		// saveProgress already ran, so Settings holds the finished level. saveScore keeps this
		// score as the previous score that undoLevel restores.
		if (score >= this.targetScore) {
			this.level += 1;
			saveScore();

			if (this.level == 1)
				targetScore = 1000;
			else
			{
				targetScore = this.level * 10 * this.level + this.level * 1950 - 1440;
			}
			RunnableAction reset = Actions.run(new ResetRunnable(this));
			RunnableAction sound = Actions.run(new PlaySoundRunnable(this));

			this.levelActor.clearActions();
			this.levelActor.setPosition(480.0F, 0.0F);
			this.levelActor.addAction(Actions.sequence(
					Actions.moveTo(0.0F, 0.0F, 0.4F, Interpolation.pow2In),
					Actions.delay(1.2f),
					Actions.moveTo(-480.0F, 0.0F, 0.4F, Interpolation.pow2Out)
		));
			this.getParent().addActor(levelActor);

			// The level label slides in, holds 1.2 s and slides out, for 2.0 s in total. The
			// target label starts 0.4 s later, plays the sound on arrival and also ends at 2.0 s,
			// where ResetRunnable runs.
			this.targetLabel.setPosition(480.0F, 0.0F);
			this.targetLabel.clearActions();
			this.targetLabel.addAction(Actions.sequence(
					Actions.delay(0.4f),
					Actions.moveTo(0.0F, 0.0F, 0.4F, Interpolation.pow2In),
					sound,
					Actions.delay(0.8f),
					Actions.moveTo(-480.0F, 0.0F, 0.4F, Interpolation.pow2Out),
					reset
		));
			getParent().addActor(targetLabel);
		} else {
			// On a failed round, the best score is raised only if it was beaten. The saved level
			// is set to 0 before the result dialog opens.
			if (score > Settings.getBestScore())
				Settings.setBestScore(score);

			Settings.setLevel(0);
			getParent().addActor(ScreenManager.resultDialog);
		}

	}

	/**
	 * Below level 2 everything drops to zero. Otherwise the score saved at the last level-up
	 * returns and the level and target step back one.
	 */
	public final void undoLevel() {
		if (this.level < 2) {
			this.level = 0;
			this.score = 0;
			this.targetScore = 0;
		} else {
			this.score = Settings.getPreviousScore();
			this.level -= 1;

			if (this.level == 1)
				targetScore = 1000;
			else
			{
				targetScore = this.level * 10 * this.level + this.level * 1950 - 1440;
				}
		}

		// The round-end check runs again on the restored values, so it replays the level animation
		// or opens the result dialog.
		finishRound();
	}

	public final void playClick() {
		Audio.play(Assets.clickSound);
	}

	public final void hideHitActor() {
		this.comboLabel.remove();
	}

	public final void resetScore() {
		// highScore is read only here, so the best score on screen changes only when the panel is
		// reset.
		this.highScore = Settings.getBestScore();

		this.score = 0;
		this.targetScore = 0;
		this.level = 0;
		this.displayedScore = 0;

		this.comboLabel.clearActions();
		this.comboLabel.remove();

		this.slideActor.clearActions();
		this.slideActor.remove();

		this.levelActor.clearActions();
		this.levelActor.remove();

		this.targetLabel.clearActions();
		this.targetLabel.remove();

		this.passedActor.clearActions();
		this.passedActor.remove();

		this.comboActor.clearActions();
		this.comboActor.remove();
	}

	public final void showCombo() {
		// Only combos longer than 4 launch fireworks. 5 queues 6 and 7 queues 8, because 8.4 is
		// truncated.
		if (comboCount > 4) {
			this.getParent().addActor(this.comboActor);
			ScreenManager.fireworks.addPending((int) (comboCount * 1.2F));
		}
	}
}
