// Stand-in for Minecraft's LoreComponent (yarn name), not the real class.
package net.minecraft;

import java.util.List;

public record class_9290(List<class_2561> lines) {
}
