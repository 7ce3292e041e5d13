/*
 * Lists the license types and converts names to constants, singly or in lists and sets; a null
 * argument returns null.
 */
package com.galroto.ctf.common.server.types;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Contains the values for license type
 *
 */

public enum LicenseType {
  ALM, SCM, ANY, VC, TRACKERS,DEVOPS, COLLABORATION, FORGEIQ;

  public static LicenseType fromSaturn(String value) {
    if (value == null) {
      return null;
    }
    // valueOf needs the exact, case-sensitive constant name; an unknown name throws
    // IllegalArgumentException.
    return LicenseType.valueOf(value);
  }

  public static List<LicenseType> fromSaturn(List<String> value) {
    if (value == null) {
      return null;
    }
    return value.stream().map(v -> LicenseType.valueOf(v)).collect(Collectors.toList());
  }

  public static Set<LicenseType> fromSaturn(Set<String> value) {
    if (value == null) {
      return null;
    }
    // Duplicate names collapse into one constant, and getValue returns the same name, so a name
    // round-trips.
    return value.stream().map(v -> LicenseType.valueOf(v)).collect(Collectors.toSet());
  }

  public String getValue() {
    return name();
  }
}
