/*
 * Drops repeated sound plays on the client sound system while the extreme module is active, its
 * dedupe option is on and the configured window is positive. Each play is reduced to a 64-bit hash
 * of its id, pitch and volume. The play is cancelled if any of the 256 recorded slots holds the
 * same hash with a timestamp inside the window. Otherwise the play goes ahead and its hash and
 * time are written into a fixed ring of slots.
 */
package com.solberix.mc1201.mixin.extreme;

import com.solberix.mc1201.SolbeRixRuntime;

import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1140.class)
public abstract class SoundSystemMixin {
    @Unique
    private static final int SOLBERIX_SOUND_CACHE_SIZE = 256;

    /**
     * Parallel with the nanos array: slot i holds the hash and System.nanoTime of one play that
     * was allowed through.
     */
    @Unique
    private final long[] solberix$recentSoundHashes = new long[SOLBERIX_SOUND_CACHE_SIZE];

    @Unique
    private final long[] solberix$recentSoundNanos = new long[SOLBERIX_SOUND_CACHE_SIZE];

    @Unique
    private int solberix$recentSoundCursor = 0;

    @Inject(method = "play(Lnet/minecraft/client/sound/SoundInstance;)V", at = @At("HEAD"), cancellable = true)
    private void solberix$dedupeSoundPlays(class_1113 sound, CallbackInfo ci) {
        if (sound == null) {
            return;
        }
        if (!SolbeRixRuntime.isModuleActive("extreme")) {
            return;
        }
        if (!SolbeRixRuntime.config().extremeSoundDedupe) {
            return;
        }

        long windowMs = SolbeRixRuntime.config().extremeSoundDedupeWindowMs;
        if (windowMs <= 0) {
            return;
        }

        long now = System.nanoTime();
        // A 50 ms window becomes 50,000,000 ns.
        long windowNanos = windowMs * 1_000_000L;
        long hash = solberix$hashSound(sound);

        for (int i = 0; i < SOLBERIX_SOUND_CACHE_SIZE; i++) {
            if (solberix$recentSoundHashes[i] != hash) {
                continue;
            }

            long elapsed = now - solberix$recentSoundNanos[i];
            // A repeat 30 ms after a matching play with a 50 ms window gives elapsed 30,000,000,
            // so it is cancelled. A negative elapsed is never a match.
            if (elapsed >= 0L && elapsed <= windowNanos) {
                SolbeRixRuntime.stats().extremeSoundsSuppressed.incrementAndGet();
                // Returning here skips the recording below, so suppressed repeats do not refresh
                // the timestamp and the window runs from the last play that went through.
                ci.cancel();
                return;
            }
        }

        // Ring buffer: overwrite the oldest entry
        solberix$recentSoundHashes[solberix$recentSoundCursor] = hash;
        solberix$recentSoundNanos[solberix$recentSoundCursor] = now;
        // After slot 255 the cursor wraps to 0, so all 256 slots are reused in turn.
        solberix$recentSoundCursor++;
        if (solberix$recentSoundCursor >= SOLBERIX_SOUND_CACHE_SIZE) {
            solberix$recentSoundCursor = 0;
        }
    }

    @Unique
    private static long solberix$hashSound(class_1113 sound) {
        class_2960 id = sound.method_4775();
        int idHash = id == null ? 0 : id.hashCode();
        // Pitch and volume enter as raw float bits, so they must match exactly to collide. A null
        // id contributes 0.
        int pitch = Float.floatToRawIntBits(sound.method_4782());
        int volume = Float.floatToRawIntBits(sound.method_4781());

        // FNV-1a style mixing of id, pitch and volume
        long hash = 1469598103934665603L;
        // Each int is sign-extended to long before the XOR, then multiplied by the FNV prime.
        hash = (hash ^ idHash) * 1099511628211L;
        hash = (hash ^ pitch) * 1099511628211L;
        hash = (hash ^ volume) * 1099511628211L;
        return hash;
    }
}
