package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.core.Screens;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Only clicks on owner's four button fields do anything. Any other actor carrying this listener is
 * ignored.
 */
final class PauseMenuListener extends ClickListener{
    final PauseMenu owner;

     PauseMenuListener(PauseMenu owner){this.owner = owner;}

     @Override
     public final void clicked(InputEvent e, float x, float y){
         Actor target = e.getListenerActor();

         if(target ==  owner.closeButton){
             owner.remove();
         }else if(target == owner.infoButton){
             owner.remove();
         }else if (target == owner.optionsButton){
             owner.remove();
         }else if(target == owner.playButton){
             // The level is saved first. The removal after it detaches the menu, which pauses music
             // and clears the menu-active flag through setParent(null).
             Screens.saveLevel();
             owner.remove();
             MenuController.show();

         }


     }




}
