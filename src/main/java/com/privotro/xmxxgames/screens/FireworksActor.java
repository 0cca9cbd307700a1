/*
 * Launches queued fireworks one at a time and renders them until they finish. Callers add to a
 * pending count, and act starts at most one pooled effect per call, at least 0.6 seconds apart,
 * with a random colour, position and sound. draw advances and renders every active effect with the
 * frame delta and drops those that are complete, so effects only progress while the actor is
 * drawn.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.MainGame;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

public final class FireworksActor extends Actor {
    private ParticleEffectPool bluePool;
    private ParticleEffectPool greenPool;
    private SnapshotArray activeEffects;
    /**
     * Starts at the full 0.6 second interval, so the first pending firework launches on the next
     * act with no delay.
     */
    private float timer = 0.6F;
    private ParticleEffect blueEffect;
    private ParticleEffect greenEffect;
    private ParticleEffect purpleEffect;
    private ParticleEffect redEffect;
    private ParticleEffect yellowEffect;
    private ParticleEffectPool purplePool;
    private ParticleEffectPool redPool;
    private ParticleEffectPool yellowPool;
    /**
     * Fireworks still to launch; each launch uses one, and nothing launches while it is zero or
     * below.
     */
    private int pendingCount = 0;

    public FireworksActor() {
        // Initialize position
        setBounds(0, 0, 0, 0);

        // Initialize effects
        activeEffects = new SnapshotArray(true, 4, ParticleEffectPool.PooledEffect.class);

        // Initialize particle effects
        blueEffect = new ParticleEffect();
        greenEffect = new ParticleEffect();
        purpleEffect = new ParticleEffect();
        redEffect = new ParticleEffect();
        yellowEffect = new ParticleEffect();

        // Load particle effects from files
        blueEffect.load(MainGame.files.internal("particle/firework_blue"), MainGame.files.internal("particle"));
        greenEffect.load(MainGame.files.internal("particle/firework_green"), MainGame.files.internal("particle"));
        purpleEffect.load(MainGame.files.internal("particle/firework_purple"), MainGame.files.internal("particle"));
        redEffect.load(MainGame.files.internal("particle/firework_red"), MainGame.files.internal("particle"));
        yellowEffect.load(MainGame.files.internal("particle/firework_yellow"), MainGame.files.internal("particle"));

        // Initialize particle pools
        bluePool = new ParticleEffectPool(blueEffect, 1, 5);
        greenPool = new ParticleEffectPool(greenEffect, 1, 5);
        purplePool = new ParticleEffectPool(purpleEffect, 1, 5);
        redPool = new ParticleEffectPool(redEffect, 1, 5);
        yellowPool = new ParticleEffectPool(yellowEffect, 1, 5);
    }

    /**
     * Amounts accumulate, so calls with 3 and 2 queue five launches; a negative amount shrinks the
     * queue.
     */
    public final void addPending(int amount) {
        pendingCount += amount;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        timer += delta;
        // The timer keeps growing while nothing is pending, so after a quiet spell the next queued
        // firework starts at once.
        if (timer >= 0.6F && pendingCount > 0) {
            ParticleEffectPool.PooledEffect effect;

            // Randomly select particle effect
            switch (MathUtils.random(1, 5)) {
                case 1:
                    effect = bluePool.obtain();
                    break;
                case 2:
                    effect = greenPool.obtain();
                    break;
                case 3:
                    effect = purplePool.obtain();
                    break;
                case 4:
                    effect = redPool.obtain();
                    break;
                case 5:
                    effect = yellowPool.obtain();
                    break;
                default:
                    effect = bluePool.obtain();
                    break;
            }

            // Position the effect randomly
            effect.setPosition(MathUtils.random(40, 440), MathUtils.random(570, 760));
            activeEffects.add(effect);

            // Play random firework sound
            switch (MathUtils.random(1, 3)) {
                case 1:
                    MainGame.audio.play(MainGame.Assets.fireworkSound1);
                    break;
                case 2:
                    MainGame.audio.play(MainGame.Assets.fireworkSound2);
                    break;
                case 3:
                    MainGame.audio.play(MainGame.Assets.fireworkSound3);
                    break;
            }

            // Resetting to zero instead of subtracting 0.6 keeps the gap at least 0.6 seconds; a
            // timer of 0.65 becomes 0, and the next launch waits a full 0.6 more.
            timer = 0.0F;
            pendingCount--;
        }
    }

    @Override
    public final void draw(Batch spriteBatch, float parentAlpha) {
        // begin returns a snapshot, so removeValue inside the loop does not shift the elements
        // being read; the count is taken once for the same reason.
        ParticleEffectPool.PooledEffect[] effects = (ParticleEffectPool.PooledEffect[]) activeEffects.begin();
        int effectCount = activeEffects.size;

        // Update and draw effects
        for (int i = 0; i < effectCount; i++) {
            ParticleEffectPool.PooledEffect effect = effects[i];
            effect.draw(spriteBatch, MainGame.graphics.getDeltaTime());

            // Remove completed effects
            if (effect.isComplete()) {
                activeEffects.removeValue(effect, true);
            }
        }

        // Releases the snapshot taken by begin; each begin needs this matching end.
        activeEffects.end();
    }
}
