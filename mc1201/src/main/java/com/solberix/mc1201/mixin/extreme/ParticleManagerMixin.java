/*
 * Caps how many particles the client particle manager creates per world tick, but only while the
 * extreme module and its particle budget option are both on. Each addParticle call is checked
 * before it runs. A counter is tied to the current world time and starts again from zero when that
 * time changes. Once the counter reaches the configured per-tick budget, the call returns null
 * instead of a particle and a suppression stat is bumped.
 */
package com.solberix.mc1201.mixin.extreme;

import com.solberix.mc1201.SolbeRixRuntime;

import net.minecraft.class_2394;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_702;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_702.class)
public abstract class ParticleManagerMixin {
    /**
     * World time of the current counting period; the counter below holds the adds accepted since
     * this value last changed.
     */
    @Unique
    private long solberix$particleBudgetTick = Long.MIN_VALUE;

    @Unique
    private int solberix$particleAddsThisTick = 0;

    @Inject(
            method = "addParticle(Lnet/minecraft/particle/ParticleEffect;DDDDDD)Lnet/minecraft/client/particle/Particle;",
            at = @At("HEAD"),
            cancellable = true
    )
    private void solberix$applyExtremeParticleBudget(
            class_2394 parameters,
            double x,
            double y,
            double z,
            double velocityX,
            double velocityY,
            double velocityZ,
            CallbackInfoReturnable<class_703> cir
    ) {
        if (!SolbeRixRuntime.isModuleActive("extreme")) {
            return;
        }
        if (!SolbeRixRuntime.config().extremeParticleBudget) {
            return;
        }

        class_310 client = class_310.method_1551();
        class_638 world = client.field_1687;
        if (world == null) {
            return;
        }

        // Reset the per-tick counter whenever the world time advances
        long tick = world.method_8510();
        if (tick != solberix$particleBudgetTick) {
            solberix$particleBudgetTick = tick;
            solberix$particleAddsThisTick = 0;
        }

        int budget = SolbeRixRuntime.config().extremeParticleBudgetPerTick;
        // With a budget of 3, the first three adds in one tick raise the counter to 3 and proceed,
        // and the fourth sees 3 >= 3 and is dropped. A budget of zero or less drops every add.
        if (solberix$particleAddsThisTick >= budget) {
            SolbeRixRuntime.stats().extremeParticlesSuppressed.incrementAndGet();
            cir.setReturnValue(null);
            return;
        }

        solberix$particleAddsThisTick++;
    }
}
