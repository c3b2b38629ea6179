// Stand-in for Fabric API's WorldRenderEvents.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;

/**
 * Only AFTER_ENTITIES exists here; Fabric API defines events for further render stages.
 */
public final class WorldRenderEvents {
    public static final Event<AfterEntities> AFTER_ENTITIES = new Event<>() {
        @Override
        public AfterEntities invoker() {
            return context -> listeners.forEach(l -> l.afterEntities(context));
        }
    };

    public interface AfterEntities {
        void afterEntities(WorldRenderContext context);
    }
}
