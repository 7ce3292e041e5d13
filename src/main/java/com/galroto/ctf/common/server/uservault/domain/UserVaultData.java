/*
 * Names the kinds of per-user data a vault can hold, such as recently visited or selected items,
 * UI preferences and favourites.
 */
package com.galroto.ctf.common.server.uservault.domain;

import java.util.EnumSet;

/**
 * Enum for UserVaultData
 */
public enum  UserVaultData {

    RECENTLY_VISITED_TRACKER,
    RECENTLY_VISITED_TEAM,
    RECENTLY_VISITED_PLANNING_FOLDER,
    RECENTLY_VISITED_DOCUMENT,
    RECENTLY_VISITED_KANBAN_BOARD,
    RECENTLY_SELECTED_USER,
    DOCUMENTS_NEW_UI,
    DOCUMENTS_FAVOURITES,
    KB_WITH_ALL_CLOSED_ARTIFACTS,
    TRACKER_NEW_UI;

    /**
     * Preset set that groups the team and planning-folder recent-visit entries so they can be
     * handled together.
     */
    public static final EnumSet<UserVaultData> RECENTLY_VISITED_TEAM_AND_PF =
            EnumSet.of(RECENTLY_VISITED_TEAM , RECENTLY_VISITED_PLANNING_FOLDER);
}
