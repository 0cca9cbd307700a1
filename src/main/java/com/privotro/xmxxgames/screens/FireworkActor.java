/*
 * Zero-size actor that runs a fireworks show. Every 0.8 seconds, act takes an effect of a random
 * colour from its pool, places it near the top of the screen, plays one of three sounds and
 * records it as active. draw advances and renders each active effect with the frame's delta time,
 * and drops it from the active list once it is complete.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.MainGame;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

public final class FireworkActor extends Actor {
  /*---------
    Resources
  ----------*/

  private float     spawnTimer     = 0.8F;
  /**
   * Effects currently playing; a snapshot array lets draw remove finished ones while iterating.
   */
  private SnapshotArray activeEffects  =
            new SnapshotArray(true, 4, ParticleEffectPool.PooledEffect.class);

  // Particle Effect Variables
  private ParticleEffect
          blueFirework,
          greenFirework,
          purpleFirework,
          redFirework,
          yellowFirework;
  private ParticleEffectPool
          blueFireworkPool,
          greenFireworkPool,
          purpleFireworkPool,
          redFireworkPool,
          yellowFireworkPool;

  /*-----------
    Constructor
  -------------*/

  public FireworkActor() {
    setBounds(0, 0, 0, 0);

    /*---------
      Resources
    ----------*/

    blueFirework = new ParticleEffect();
    greenFirework = new ParticleEffect();
    purpleFirework = new ParticleEffect();
    redFirework = new ParticleEffect();
    yellowFirework = new ParticleEffect();
    // Each load reads an effect definition and finds its images in the particle directory.
    blueFirework.load(MainGame.files.internal("particle/firework_blue"),
            MainGame.files.internal("particle"));
    greenFirework.load(MainGame.files.internal("particle/firework_green"),
            MainGame.files.internal("particle"));
    purpleFirework.load(MainGame.files.internal("particle/firework_purple"),
            MainGame.files.internal("particle"));
    redFirework.load(MainGame.files.internal("particle/firework_red"),
            MainGame.files.internal("particle"));
    yellowFirework.load(MainGame.files.internal("particle/firework_yellow"),
            MainGame.files.internal("particle"));

    // Each pool copies its template effect on demand; 1 is the initial capacity and 5 the most
    // free effects kept.
    blueFireworkPool = new ParticleEffectPool(blueFirework, 1, 5);
    greenFireworkPool = new ParticleEffectPool(greenFirework, 1, 5);
    purpleFireworkPool = new ParticleEffectPool(purpleFirework, 1, 5);
    redFireworkPool = new ParticleEffectPool(redFirework, 1, 5);
    yellowFireworkPool = new ParticleEffectPool(yellowFirework, 1, 5);
  } // ctor

  /*-----------
    Act
  -------------*/

  @Override
  public final void act(float delta) {
    super.act(delta);
    ParticleEffectPool.PooledEffect effect;

    /*---------------
      Spawn Fireworks
    -----------------*/

    spawnTimer += delta;
    // spawnTimer starts at 0.8, so the first act spawns at once.
    if (spawnTimer >= 0.8f) {
        // random(1, 5) is inclusive at both ends, so each colour has a one-in-five chance.
        switch (MathUtils.random(1, 5)) {
        case 1:
            effect = blueFireworkPool.obtain();
            break;
        case 2:
            effect = greenFireworkPool.obtain();
            break;
        case 3:
            effect = purpleFireworkPool.obtain();
            break;
        case 4:
            effect = redFireworkPool.obtain();
            break;
        case 5:
            effect = yellowFireworkPool.obtain();
            break;
        default:
            effect = blueFireworkPool.obtain();
        }
        // x is chosen from 40 to 440 and y from 570 to 760, keeping bursts in the upper part of
        // the 480x800 screen.
        effect.setPosition(MathUtils.random(40, 440), MathUtils.random(570, 760));
        activeEffects.add(effect);

        switch (MathUtils.random(1, 3)) {
            case 1: MainGame.audio.play(MainGame.assets.fireworkSound1);
                break;
            case 2: MainGame.audio.play(MainGame.assets.fireworkSound2);
                break;
            case 3: MainGame.audio.play(MainGame.assets.fireworkSound3);
        }

        // The timer is reset to zero rather than reduced by 0.8, so surplus time is dropped: two
        // 0.5-second frames reach 1.0 and spawn once, and the next spawn needs another full 0.8.
        spawnTimer = 0;
    }
  } // act

  /*------
    Draw
  -------*/

  @Override
  public final void draw(Batch batch, float alpha) {
    // Render Fireworks
    Object[] effects = activeEffects.begin();
    // With begin() the loop walks a snapshot, so removeValue inside it does not shift the elements
    // still to be visited.
    for (int i = 0, n = activeEffects.size; i < n; i++) {
      ParticleEffectPool.PooledEffect effect = (ParticleEffectPool.PooledEffect) effects[i];
      // draw has no delta parameter, so the graphics frame time both advances and renders the
      // effect.
      effect.draw(batch, MainGame.graphics.getDeltaTime());
      if (effect.isComplete()) {
        activeEffects.removeValue(effect, true);
      }
    }
    activeEffects.end();
  }
}
