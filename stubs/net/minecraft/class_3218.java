// Stand-in for Minecraft's ServerWorld (class_3218): air but where a block was placed.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3218 {
    public final Set<class_2338> blocks = new HashSet<>();

    public boolean method_22347(class_2338 pos) {
        return !blocks.contains(pos);
    }
}
