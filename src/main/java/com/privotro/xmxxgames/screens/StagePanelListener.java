/*
 * Routes clicks on the stage panel's buttons by comparing the listener actor with each button
 * field. Bomb and brush toggle a tool mode with its hint message, rotate shuffles the board at
 * once, and back, shop and free coins lead to screen disposal or the offer dialog.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.MainGame;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class StagePanelListener extends ClickListener{
	final StagePanel owner;

     StagePanelListener(StagePanel owner) {this.owner = owner;}

    @Override
    public final void clicked(InputEvent event, float x,float y){
		Actor target = event.getListenerActor();
		if(target == owner.bombButton){
			// Tool buttons do nothing while the board is not ready.
			if(ScreenManager.board.isReady() ){
				// Pressing the active tool again cancels it and hides the hint.
				if(owner.mode == 1){
					owner.mode = 0;
					owner.hideMessage();

				}else if(owner.coins >= 5){
					owner.mode = 1;
					owner.messageLabel.setText(Labels.bombText);
					// Each hint text gets its own x position.
					owner.messageLabel.setX(115);
					ScreenManager.scorePanel.playClick();
					owner.addActor(owner.messageLabel);



				}else{
					owner.getParent().addActor(ScreenManager.offerDialog);
				}
			}
		}else if(target == owner.brushButton){
			if(ScreenManager.board.isReady()){
				if(owner.mode == 2){
					owner.mode = 0;
					owner.hideMessage();
				}else if(owner.coins >= 5){
					owner.mode = 2;
					owner.messageLabel.setText(Labels.chooseText);
					owner.messageLabel.setX(40);
					ScreenManager.scorePanel.playClick();
					owner.addActor(owner.messageLabel);
				}else{
					owner.getParent().addActor(ScreenManager.offerDialog);
				}
			}
		}else if(target == owner.rotateButton){
			if(ScreenManager.board.isReady() ){
				// Rotate does not toggle. Every press with enough cached coins shuffles the board
				// again and leaves mode at 2.
				if(owner.coins >=  5){
					owner.mode = 2;
					owner.messageLabel.setText(Labels.rotateCost);
					owner.messageLabel.setX(75);
					ScreenManager.scorePanel.playClick();
					owner.addActor(owner.messageLabel);
					ScreenManager.board.shuffleBoard();


				}else{
					owner.getParent().addActor(ScreenManager.offerDialog);
				}
			}

		}else if(target == owner.backButton){
			// Unlike the tool buttons, back works even when the board is not ready.
			MainGame.scheduleScreenDispose();
		}else if (target == owner.shopButton){
			owner.getParent().addActor(ScreenManager.offerDialog);
		}else if(target == owner.freeCoinsButton){
			owner.getParent().addActor(ScreenManager.offerDialog);
		}
	}
}
