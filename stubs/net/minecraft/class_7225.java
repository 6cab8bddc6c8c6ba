// Stand-in for Minecraft's RegistryWrapper (yarn name), not the real class: the stand-in's item stacks need no lookup.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
