/*
 * Creates and holds the soul_split sound event; the field stays null until register runs.
 */
package com.cylabex.client;

import com.cylabex.Undertalees;

import net.minecraft.sounds.SoundEvent;

public class ModSounds {
    public static SoundEvent SOUL_SPLIT;

    public static void register() {
        SOUL_SPLIT = SoundEvent.createVariableRangeEvent(Undertalees.id("soul_split"));
    }
}
