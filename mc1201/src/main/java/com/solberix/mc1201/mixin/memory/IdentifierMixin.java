/*
 * Routes identifier parsing through a shared cache while the memory module is active. Before
 * tryParse runs, a cached identifier for the same text is returned directly and parsing is
 * skipped. After a successful parse, the result is offered to the cache, and the instance the
 * cache hands back becomes the return value. Both paths count hits and misses in the runtime
 * stats.
 */
package com.solberix.mc1201.mixin.memory;

import com.solberix.mc1201.SolbeRixRuntime;

import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2960.class)
public abstract class IdentifierMixin {
    @Inject(method = "tryParse(Ljava/lang/String;)Lnet/minecraft/util/Identifier;", at = @At("HEAD"), cancellable = true)
    private static void solberix$cacheHit(String idText, CallbackInfoReturnable<class_2960> cir) {
        if (!SolbeRixRuntime.isModuleActive("memory")) {
            return;
        }
        // Null or empty text skips the lookup and falls through to normal parsing.
        if (idText == null || idText.isEmpty()) {
            return;
        }

        class_2960 cached = SolbeRixRuntime.identifierCache().get(idText);
        if (cached != null) {
            SolbeRixRuntime.stats().identifierCacheHits.incrementAndGet();
            cir.setReturnValue(cached);
        }
    }

    @Inject(method = "tryParse(Ljava/lang/String;)Lnet/minecraft/util/Identifier;", at = @At("RETURN"), cancellable = true)
    private static void solberix$cacheStore(String idText, CallbackInfoReturnable<class_2960> cir) {
        if (!SolbeRixRuntime.isModuleActive("memory")) {
            return;
        }
        // Null means the text did not parse, and failures are not cached.
        class_2960 parsed = cir.getReturnValue();
        if (parsed == null) {
            return;
        }

        class_2960 canonical = SolbeRixRuntime.identifierCache().cache(idText, parsed);
        // The same reference back is counted as a miss. A different instance from the cache is
        // counted as a hit and replaces the freshly parsed one.
        if (canonical == parsed) {
            SolbeRixRuntime.stats().identifierCacheMisses.incrementAndGet();
        } else {
            SolbeRixRuntime.stats().identifierCacheHits.incrementAndGet();
        }
        cir.setReturnValue(canonical);
    }
}
