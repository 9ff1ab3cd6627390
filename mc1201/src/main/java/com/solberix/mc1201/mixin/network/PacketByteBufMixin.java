/*
 * Swaps identifiers read from or written to packet buffers for the instance the shared identifier
 * cache returns, while the network module is active. Reads are always canonicalized; writes only
 * when write canonicalization is also enabled in the config. Both paths count a miss when the
 * cache returns the same object. When it returns a different one, they count a hit plus a
 * network-specific counter.
 */
package com.solberix.mc1201.mixin.network;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.solberix.mc1201.SolbeRixRuntime;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_2540.class)
public abstract class PacketByteBufMixin {
    @ModifyReturnValue(method = "readIdentifier", at = @At("RETURN"))
    private class_2960 solberix$canonicalizePacketIdentifier(class_2960 original) {
        // Null results pass through unchanged and touch no counters.
        if (original == null || !SolbeRixRuntime.isModuleActive("network")) {
            return original;
        }

        class_2960 canonical = SolbeRixRuntime.identifierCache().canonicalize(original);
        if (canonical == original) {
            SolbeRixRuntime.stats().identifierCacheMisses.incrementAndGet();
        } else {
            SolbeRixRuntime.stats().identifierCacheHits.incrementAndGet();
            SolbeRixRuntime.stats().networkIdentifierCanonicalizations.incrementAndGet();
        }
        return canonical;
    }

    /**
     * Replaces the argument at the head of writeIdentifier, so the rest of that method serializes
     * whichever instance this returns.
     */
    @ModifyVariable(method = "writeIdentifier", at = @At("HEAD"), argsOnly = true)
    private class_2960 solberix$canonicalizeWriteIdentifier(class_2960 original) {
        if (original == null || !SolbeRixRuntime.isModuleActive("network")) {
            return original;
        }

        if (!SolbeRixRuntime.config().networkWriteCanonicalization) {
            return original;
        }

        class_2960 canonical = SolbeRixRuntime.identifierCache().canonicalize(original);
        if (canonical == original) {
            SolbeRixRuntime.stats().identifierCacheMisses.incrementAndGet();
            return original;
        }

        SolbeRixRuntime.stats().identifierCacheHits.incrementAndGet();
        SolbeRixRuntime.stats().networkWriteIdentifierCanonicalizations.incrementAndGet();
        return canonical;
    }
}
