// Stand-in for Minecraft's World (class_1937): its entities are players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_1937 {
    final List<class_1657> players = new ArrayList<>();

    /** getPlayers */
    public List<class_1657> method_18456() { return players; }

    /** getEntitiesByClass */
    public <T> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        // toList makes this list unmodifiable; Minecraft returns a new mutable list.
        return players.stream()
                .filter(p -> type.isInstance(p) && p.method_5829().intersects(box))
                .map(type::cast)
                .filter(predicate)
                .toList();
    }
}
