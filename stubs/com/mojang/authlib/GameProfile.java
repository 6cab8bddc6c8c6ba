// Stand-in for authlib's GameProfile, not the real class.
package com.mojang.authlib;

import java.io.Serializable;
import java.util.UUID;

public record GameProfile(UUID id, String name) implements Serializable {
    public String getName() {
        return name;
    }
}
