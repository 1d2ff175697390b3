/*
 * Gives Mod Menu a factory that builds a Cloth Config screen over the CyreNexConfig instance. Each
 * entry starts from the current field value. Its save consumer writes the edited value back into
 * the object that CyreNexConfig.get() returned when the screen was built. The saving runnable
 * calls CyreNexConfig.save to persist the config. Server-side momentum logic and the client
 * particle and HUD code all read these same fields.
 */
package com.cyrenex;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.network.chat.Component;

public final class ModMenuEntrypoint implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The screen is built fresh each time it opens, so every field shows the config values at
        // that moment.
        return parent -> {
            CyreNexConfig config = CyreNexConfig.get();

            // The saving runnable persists the config once the edited entries have been written
            // into it.
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(Component.literal("CyreNex Settings"))
                    .setSavingRunnable(CyreNexConfig::save);

            // One shared entry builder creates every field; each field is finished with build()
            // before addEntry.
            ConfigEntryBuilder e = builder.entryBuilder();

            // ── Speed ────────────────────────────────────────────────────────
            ConfigCategory speed = builder.getOrCreateCategory(Component.literal("Speed"));
            // PlayerMixin multiplies this value by momentum to get its ADD_VALUE speed modifier,
            // and LivingEntityMixin divides by it to slow the walk animation. Here it is limited
            // to 0.01–0.5.
            speed.addEntry(e.startFloatField(Component.literal("Top Speed Bonus"), config.maxSpeedModifier)
                    .setDefaultValue(0.075f)
                    .setMin(0.01f).setMax(0.5f)
                    .setTooltip(
                        Component.literal("How much faster you go at full momentum."),
                        Component.literal("Added on top of your normal sprint speed."),
                        Component.literal("0.075 ≈ 1.75x normal sprint  |  0.10 ≈ 2x  |  Default: 0.075"))
                    .setSaveConsumer(v -> config.maxSpeedModifier = v)
                    .build());

            // ── Momentum ─────────────────────────────────────────────────────
            ConfigCategory momentum = builder.getOrCreateCategory(Component.literal("Momentum"));
            // Added once per grounded sprinting tick. At 0.01, momentum goes from 0 to 1 in 100
            // such ticks.
            momentum.addEntry(e.startFloatField(Component.literal("Momentum Build Rate"), config.groundMomentumPerTick)
                    .setDefaultValue(0.01f)
                    .setMin(0.001f).setMax(0.02f)
                    .setTooltip(
                        Component.literal("How fast momentum builds each tick while sprinting on the ground."),
                        Component.literal("Higher = reach full speed faster."),
                        Component.literal("0.01 ≈ ~2 seconds to full  |  Default: 0.01"))
                    .setSaveConsumer(v -> config.groundMomentumPerTick = v)
                    .build());
            // Subtracted once per non-sprinting tick, with the result clamped at 0. At 0.1, a full
            // bar empties in 10 ticks; at 1.0, it clears in one tick.
            momentum.addEntry(e.startFloatField(Component.literal("Momentum Decay Rate"), config.momentumDecayPerTick)
                    .setDefaultValue(0.1f)
                    .setMin(0.001f).setMax(1.0f)
                    .setTooltip(
                        Component.literal("How much momentum drains each tick after you stop sprinting."),
                        Component.literal("0.1 = fades out over ~0.5 seconds  |  1.0 = instant reset"),
                        Component.literal("Default: 0.1"))
                    .setSaveConsumer(v -> config.momentumDecayPerTick = v)
                    .build());
            // On a detected sprint jump, momentum is multiplied by (1 - value). For example, 0.5
            // turns momentum 0.8 into 0.4, and 0 leaves momentum unchanged.
            momentum.addEntry(e.startFloatField(Component.literal("Jump Momentum Loss"), config.jumpMomentumPenalty)
                    .setDefaultValue(0.5f)
                    .setMin(0.0f).setMax(1.0f)
                    .setTooltip(
                        Component.literal("Fraction of momentum lost each time you sprint jump."),
                        Component.literal("0.50 = lose half per jump  |  1.0 = full reset"),
                        Component.literal("Default: 0.50"))
                    .setSaveConsumer(v -> config.jumpMomentumPenalty = v)
                    .build());

            // ── Misc ─────────────────────────────────────────────────────────
            ConfigCategory misc = builder.getOrCreateCategory(Component.literal("Misc"));
            // Scales linearly with momentum. At momentum 0.5 and the default 0.0025, each tick
            // adds 0.00125 exhaustion and removes 0.0025 saturation.
            misc.addEntry(e.startFloatField(Component.literal("Hunger Drain at Max Speed"), config.maxExtraExhaustionPerTick)
                    .setDefaultValue(0.0025f)
                    .setMin(0.0f).setMax(0.02f)
                    .setTooltip(
                        Component.literal("Hunger drain per tick at full momentum (saturation drains at 2x this)."),
                        Component.literal("Scales with momentum — no effect at 0, full effect at max speed."),
                        Component.literal("This is on top of the normal hunger you lose while sprinting."),
                        Component.literal("Set to 0 to disable.  |  Default: 0.0025"))
                    .setSaveConsumer(v -> config.maxExtraExhaustionPerTick = v)
                    .build());
            // Particles spawn whenever synced momentum is not below this value.
            misc.addEntry(e.startFloatField(Component.literal("Particle Effect Threshold"), config.particleThreshold)
                    .setDefaultValue(0.2f)
                    .setMin(0.0f).setMax(1.0f)
                    .setTooltip(
                        Component.literal("Minimum momentum level before speed particles appear."),
                        Component.literal("0.0 = particles always show  |  1.0 = never show"),
                        Component.literal("Default: 0.20 (particles start at 20% momentum)"))
                    .setSaveConsumer(v -> config.particleThreshold = v)
                    .build());
            // Only gates MomentumHud drawing; momentum and speed are not affected.
            misc.addEntry(e.startBooleanToggle(Component.literal("Show Momentum Bar"), config.showHud)
                    .setDefaultValue(true)
                    .setTooltip(Component.literal("Show or hide the momentum bar above your XP bar."))
                    .setSaveConsumer(v -> config.showHud = v)
                    .build());

            return builder.build();
        };
    }
}
