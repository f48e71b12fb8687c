package com.cylabex.client;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.TotemParticle;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class UndertaleesClientTest {
    /**
     * This is one shared instance, so the open screen, the played sounds and localServer carry
     * over between tests.
     */
    private final Minecraft minecraft = Minecraft.getInstance();

    private String tick(int ticks) {
        while (ticks-- > 0) minecraft.tick();
        // Gives the frame's recorded calls and the sound count, for example "[fill ff000000, ...]
        // sounds 0".
        return minecraft.frame + " sounds " + minecraft.getSoundManager().size();
    }

    private String pop(int ticks) {
        minecraft.gameRenderer.displayItemActivation(new ItemStack());
        return tick(ticks);
    }

    @Test
    void popInSingleplayerPlaysTheAnimation() {
        assertEquals("[fill ff000000, textures/gui/soul.png at 154,173 width 256] sounds 0", pop(1));
        assertEquals(GLFW_CURSOR_HIDDEN, glfwGetInputMode(minecraft.getWindow().handle(), GLFW_CURSOR));
        // At tick 14 the split image is drawn 290 wide and the first sound is played.
        assertTrue(tick(13).endsWith("split_soul.png at 154,173 width 290] sounds 1"));
        // From tick 15 to tick 85 the split soul stays within two pixels of 154,173.
        for (int tick = 15; tick <= 85; tick++) assertTrue(tick(1).matches(".*split_soul.png at 15[2-6],17[1-5] .*"));
        assertTrue(tick(29).endsWith("/soul.png at 154,173 width 256, textures/gui/refused_text.png at 90,30 width 80] sounds 2"));
        assertTrue(tick(24).contains("width 332"));
        assertTrue(tick(22).contains("fill 64ffffff"));
        // By tick 172 nothing is drawn any more.
        assertEquals("[] sounds 2", tick(12));
        assertEquals("undertalees", minecraft.getSoundManager().get(1).sound().location().namespace());
    }

    @Test
    void popOutsideSingleplayerIsDroppedAndEscapeEndsTheAnimation() {
        minecraft.localServer = false;
        pop(1);
        // This is restored before any ticking, so the pop made while it was false must have opened
        // nothing.
        minecraft.localServer = true;
        assertTrue(tick(1).startsWith("[]"));
        pop(1);
        minecraft.gui.screen().onClose();
        assertTrue(tick(1).startsWith("[]"));
        assertEquals(0, UndertaleesClient.getInstance().currentState);
    }

    @Test
    void totemParticlesAreRed() {
        TotemParticle particle = new TotemParticle(null, 0, 0, 0, 0, 0, 0, null);
        assertTrue(particle.rCol >= 0.3F && particle.gCol < 0.12F && particle.bCol < 0.12F);
    }
}
