/*
 * Runs a client-side state machine that turns a recorded totem pop into a timed cutscene.
 * triggerTotemPop only sets a flag; the end-of-tick handler consumes it, opens AnimationScreen in
 * single-player, then advances screenTicks and currentState, which the screen reads each frame
 * through the static instance set in onInitializeClient.
 */
package com.cylabex.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class UndertaleesClient implements ClientModInitializer {
    public static final String MOD_ID = "undertalees";

    private static UndertaleesClient instance;

    // Track when totem pop occurs
    private boolean totemPopped = false;
    public int screenTicks = 0;
    public int currentState = 0;

    @Override
    public void onInitializeClient() {
        instance = this;
        ModSounds.register();

        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
    }

    private void onClientTick(Minecraft client) {
        // The flag is cleared whenever it is checked with no animation running and a player
        // present, so a pop outside single-player is dropped, not kept.
        if (totemPopped && this.currentState == 0 && client.player != null) {
            totemPopped = false;

            if (isSingleplayer(client)) {
                startTotemAnimation();
            }
        }


        if (this.currentState != 0) {
            // Checked from the largest threshold down: ticks 13 to 60 give state 2, 61 to 84 state
            // 3, 85 to 110 state 4, 111 to 170 state 5, and past 170 the state resets and the
            // screen closes.
            if (this.screenTicks > 170) {
                this.screenTicks = 0;
                this.currentState = 0;
                if (client.gui.screen() instanceof AnimationScreen) {
                    Minecraft.getInstance().gui.setScreen(null);
                }
            } else if (this.screenTicks > 110) this.changeState(5);
            else if (this.screenTicks > 84) this.changeState(4);
            else if (this.screenTicks > 60) this.changeState(3);
            else if (this.screenTicks > 12) this.changeState(2);

            this.screenTicks++;
        }
    }

    public static boolean isSingleplayer(Minecraft client) {
        return client.isLocalServer() && client.level != null;
    }

    public void changeState(int state) {
        if (state != this.currentState) {
            this.currentState = state;
            // The equality guard above means the sound plays once on entering state 2 or 4, not on
            // every tick spent there.
            if (state == 2 || state == 4)
                Minecraft.getInstance().getSoundManager().
                        play(SimpleSoundInstance.forUI(ModSounds.SOUL_SPLIT, 1.0F, 3.0F));
        }
    }

    public void triggerTotemPop() {
        this.totemPopped = true;
    }

    public void onClose() {
        this.currentState = 0;
        this.screenTicks = 0;
    }

    private void startTotemAnimation() {
        currentState = 1;
        screenTicks = 0;
        Minecraft.getInstance().gui.setScreen(new AnimationScreen());
    }

    public static UndertaleesClient getInstance() {
        return instance;
    }
}
