package com.galroto.ctf.common.server.uservault.domain;

import java.util.EnumSet;

/**
 * Enum for pre-defined user vault data that can be stored for a user with user
 * key and unique value for it.
 */
public enum UserVaultData {
    
    RECENTLY_VISITED_TRACKER,
    RECENTLY_VISITED_TEAM,
    RECENTLY_VISITED_PLANNING_FOLDER,
    RECENTLY_VISITED_KANBAN_BOARD,
    KB_WITH_ALL_CLOSED_ARTIFACTS;

    /**
     * Groups the team and planning-folder entries. EnumSet iterates in declaration order, so
     * reordering the constants above changes the order callers see here.
     */
    public static final EnumSet<UserVaultData> RECENTLY_VISITED_TEAM_AND_PF =
                                               EnumSet.of(RECENTLY_VISITED_TEAM,
                                                          RECENTLY_VISITED_PLANNING_FOLDER);
}
