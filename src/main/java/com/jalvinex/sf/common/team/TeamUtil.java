package com.jalvinex.sf.common.team;

import com.galroto.ctf.access.service.RestrictedAccessControlService;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.common.exceptions.InvalidProjectException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.server.artifactsview.TeamArtifactsViewPreference;
import com.galroto.ctf.common.server.team.domain.Team;
import com.google.common.collect.Lists;
import com.jalvinex.sf.common.util.MessageUtil;
import com.jalvinex.sf.common.util.RequestUtil;
import com.jalvinex.sf.server.services.ServiceUtilRestrictedIF;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.team.TeamRow;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Static helpers that put team selection data on the request and walk teams by parent id.
 */
public class TeamUtil {
    /**
     * Contains the form field parameter for selected artifact Ids.
     */
    public static final String FORM_SELECTED_ARTIFACT_IDS = "selectedArtifactIds";

    /**
     * A Boolean parameter. This will set true if no team is selected.
     */
    public static final String FORM_IS_NONE_SELECTED = "isNoneSelected";

    /**
     * Contains the form field parameter for selected team id.
     */
    public static final String FORM_SELECTED_TEAM_ID = "selectedTeamId";

    /**
     * Hierarchy of the current team.
     */
    public final static String TEAM_TITLE = "teamTitle";

    /**
     * Contains path to redirect when team is selected/removed.
     */
    public final static String TEAM_REDIRECT_URL = "teamRedirectUrl";

    /**
     * Contains the selected team id.
     */
    public final static String SELECTED_TEAM_ID = "selectedTeamId";

    /**
     * Sentinel id that ends every upward walk. Teams directly below the root carry it as their
     * parent id.
     */
    public final static String ROOT_TEAM_ID = "team-root";

    public final static String TEAM_PROFILE = "TeamProfile";

    public final static String TEAM_PROFILE_PATH = "/global/do/viewTeamProfile/";
    
    public final static String EMPTY = "";

    /**
     * Returns the root team object.
     *
     * @param request the http request
     * @return the team object
     */

    public static TeamRow getRootTeamRow(HttpServletRequest request) {
        // Synthetic row that is not read from storage, with its title localized for this request.
        TeamRow rootTeamRow = new TeamRow();
        rootTeamRow.setId(new TeamKey(ROOT_TEAM_ID));
        rootTeamRow.setTitle(MessageUtil.renderString(request, "teams", "root.team.title"));
        return rootTeamRow;
    }

    /**
     * Populate the team related information from database.
     *
     * @param request             the httpservlet request
     * @param selectedTeamId      the selected team id
     * @param projectPath         url of the project
     * @param teamList            the team list
     * @param userSessionKeyValue the user session key
     */
    public static void populateTeamDataFromDB(HttpServletRequest request, TeamKey selectedTeamId,
            String projectPath, Iterable<Team> teamList, String userSessionKeyValue) {
        String teamRedirectUrl = null;
        String teamTitle = null;
        String selectedTeamKey = null;
        // With no team selected, the redirect is the bare project path and the none-selected flag
        // is true.
        if (selectedTeamId != null) {
            String teamQueryString = null;
            RequestUtil.getProjectKey(request);
            Map<String, Team> teamDataMap = convertTeamListToMap(teamList);
            if (teamDataMap.get(selectedTeamId.getGuid()) != null) {
                Team teamData = teamDataMap.get(selectedTeamId.getGuid());
                // set the team id for transferring on front end.
                selectedTeamKey = teamData.getId();
                teamQueryString = buildTeamQueryString(selectedTeamId.getGuid());
                teamTitle = generateTeamHierarchyTitle(teamDataMap, teamData.getId(), true);
            }
            teamRedirectUrl = teamQueryString != null ? projectPath + "?" + teamQueryString : projectPath;
            request.setAttribute(TeamUtil.FORM_IS_NONE_SELECTED, false);
        } else {
            teamRedirectUrl = projectPath;
            request.setAttribute(TeamUtil.FORM_IS_NONE_SELECTED, true);
        }
        // Covers both no selection and an unresolved team by showing the localized "none" text.
        if (StringUtil.isEmpty(teamTitle)) {
            teamTitle = com.jalvinex.sf.common.util.MessageUtil.renderString(request, "sfmain", "value.none");
        }
        // All three attributes are always set on the request, some possibly null.
        request.setAttribute(TeamUtil.TEAM_TITLE, teamTitle);
        request.setAttribute(TeamUtil.TEAM_REDIRECT_URL, teamRedirectUrl);
        request.setAttribute(TeamUtil.SELECTED_TEAM_ID, selectedTeamKey);
    }

    public static String buildTeamQueryString(String teamid) {
        StringBuilder queryString = new StringBuilder();
        queryString.append("teamId=" + teamid);
        // encode the query string
        return StringUtil.encodeUrlParams(queryString.toString());
    }

    /**
     * Convert the team list in the map format.
     *
     * @param teamList the team list
     * @return a Map of team list
     */
    public static Map<String, Team> convertTeamListToMap(Iterable<Team> teamList) {
        // Keyed by team id. A later team with the same id replaces an earlier one, and a null list
        // gives an empty map.
        Map<String, Team> teamDataMap = new HashMap<String, Team>();
        if (teamList != null) {
            for (Team team : teamList) {
                teamDataMap.put(team.getId(), team);
            }
        }
        return teamDataMap;
    }

    /**
     * Returns the team hierarchy for the selected team.
     *
     * @param teamList       the team list
     * @param selectedTeamId the selected team id
     * @return the team hierarchy
     */
    public static String generateTeamHierarchyTitle(Iterable<Team> teamList, String selectedTeamId) {
        // prepare tree hierarchy for the selected team
        Map<String, Team> teamDataMap = TeamUtil.convertTeamListToMap(teamList);
        //list the hierarchy in string format
        return TeamUtil.generateTeamHierarchyTitle(teamDataMap, selectedTeamId, true);
    }

    /**
     * Returns the complete team info with child team data.
     *
     * @param projectId   the project id
     * @param sessionKey  the user session key
     * @param rootTeamId  the root team id
     * @param teamList    the team list
     * @return the team hierarchy
     * @throws InvalidProjectException
     */
    public static Iterable<Team> generateTeamHierarchy(String projectId, String sessionKey,
            String rootTeamId, Iterable<Team> teamList) throws InvalidProjectException {
        //map of parent team id and its child teams
        Map<String, List<Team>> parentChildRelMap = new HashMap<String, List<Team>>();
        //add to map as root-node and children
        for (Team team : teamList) {
            // Groups teams by parent id, keeping input order within each group.
            List<Team> children = parentChildRelMap.get(team.getParentTeamId());
            if (children == null) {
                children = new ArrayList<Team>();
                parentChildRelMap.put(team.getParentTeamId(), children);
            }
            children.add(team);
        }
        // Only teams reachable from rootTeamId are returned. Teams whose parent chain never
        // reaches it are dropped.
        return addTeamChildHierarchy(rootTeamId, parentChildRelMap);
    }

    /**
     * Returns the teams hierarchy.
     *
     * @param rootTeamId        the root team id
     * @param parentChildRelMap the parent and child map
     * @return the team list
     */
    public static List<Team> addTeamChildHierarchy(String rootTeamId, Map<String, List<Team>> parentChildRelMap) {
        // Depth-first, each team followed by its whole subtree. Example: root has A and B, and A
        // has C, giving A, C, B. Parent ids must not form a cycle, or the recursion never ends.
        List<Team> totalChildInfo = new ArrayList<Team>();
        List<Team> nodeChildren = parentChildRelMap.get(rootTeamId);
        if (nodeChildren != null && !nodeChildren.isEmpty()) {
            Iterator<Team> childrenIterator = nodeChildren.iterator();
            while (childrenIterator.hasNext()) {
                Team child = childrenIterator.next();
                // add child
                totalChildInfo.add(child);
                // go down the hierarchy
                totalChildInfo.addAll(addTeamChildHierarchy(child.getId(), parentChildRelMap));
            }
            return totalChildInfo;
        } else {
            return totalChildInfo;
        }
    }

    /**
     * Returns team hierarchy as string from the team map. Team hierarchy starts from root-node team and ends with the
     * selected team.
     *
     * @param teamDataMap    the team list in the map format
     * @param selectedTeamId the selected team id
     * @param showFullPath   flag for full hierarchy path
     * @return the team hierarchy
     */
    public static String generateTeamHierarchyTitle(Map<String, Team> teamDataMap, String selectedTeamId,
            boolean showFullPath) {
        // Builds the title from the selected team upward, prefixing one ancestor per step. The
        // root title is never included. Example: root > Eng > Web with Web selected gives "Eng >
        // Web".
        String separator = " > ";
        String selectedTeamTitle = null;
        if (teamDataMap.get(selectedTeamId) != null) {
            selectedTeamTitle = teamDataMap.get(selectedTeamId).getTitle();
        }
        StringBuilder teamTitle = new StringBuilder(selectedTeamTitle);
        String teamId = selectedTeamId;
        // Stops when the parent is the root or is absent from the map. Every id visited on the way
        // must be a key in teamDataMap.
        while (!teamId.equals(TeamUtil.ROOT_TEAM_ID)) {
            Team parentTeamData = teamDataMap.get(teamDataMap.get(teamId).getParentTeamId());
            StringBuilder tempTeamTitle = teamTitle;
            if (parentTeamData != null && !parentTeamData.getId().equals(TeamUtil.ROOT_TEAM_ID)) {
                teamTitle = new StringBuilder(EMPTY);
                teamId = parentTeamData.getId();
                if (showFullPath) {
                    teamTitle = teamTitle.append(parentTeamData.getTitle()).append(separator).append(tempTeamTitle);
                } else {
                    // Without the full path, each non-root ancestor adds three non-breaking spaces
                    // of indent instead of its name.
                    teamTitle = teamTitle.append("\u00a0\u00a0\u00a0").append(tempTeamTitle);
                }
            } else {
                teamId = ROOT_TEAM_ID;
            }
        }
        return teamTitle.toString();
    }

    /**
     * Returns team hierarchy list from the team map. Team hierarchy starts from root-node team and ends with the
     * selected team.
     *
     * @param teamDataMap    the team list in the map format
     * @param selectedTeamId the selected team id
     * @return the team hierarchy
     */
    public static List<Team> loadTeamHierarchy(Map<String, Team> teamDataMap, String selectedTeamId) {
        // Collected from the selected team upward, then reversed. The list runs from the top
        // non-root ancestor down to the selected team.
        List<Team> teamHierarchyList = new ArrayList<Team>();
        if (teamDataMap.get(selectedTeamId) != null) {
            teamHierarchyList.add(teamDataMap.get(selectedTeamId));
        }
        String teamId = selectedTeamId;
        while (!teamId.equals(TeamUtil.ROOT_TEAM_ID)) {
            // Each id on the path must be present in teamDataMap, and the walk ends at the root or
            // a missing parent.
            Team parentTeamData = teamDataMap.get(teamDataMap.get(teamId).getParentTeamId());
            if (parentTeamData != null && !parentTeamData.getId().equals(TeamUtil.ROOT_TEAM_ID)) {
                teamHierarchyList.add(parentTeamData);
                teamId = parentTeamData.getId();
            } else {
                teamId = ROOT_TEAM_ID;
            }
        }
        Collections.reverse(teamHierarchyList);
        return teamHierarchyList;
    }

    /**
     * Check if this user has permission to create team.
     * <ul>
     * <li>Project is active</li>
     * <li>User should have project admin permission.</li>
     * </ul>
     *
     * @param projectPath the project path
     * @return true if user has permission otherwise false
     */
    public static boolean isUserhasCreatePermission(UserSessionKey userSessionKey, ProjectPath projectPath) {
        // A locked project, or a missing project (NoSuchObjectException), gives false. Only
        // project admins pass.
        boolean hasCreatePerm = false;
        try {
            ProjectKey projectKey = ServiceUtilRestrictedIF.getCoreService().getProjectKey(projectPath,
                    userSessionKey);
            ProjectDO projectDO = ServiceUtilRestrictedIF.getCoreService().getProjectData(projectKey,
                    userSessionKey);
            if (!projectDO.getLocked()) {
                if (getAccessControlService()
                        .hasGeneralPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN, userSessionKey)) {
                    hasCreatePerm = true;
                }
            }
        } catch (NoSuchObjectException e) {

        }
        return hasCreatePerm;
    }

    /**
     * Check if this user has permission to edit team.
     * <ul>
     * <li>Project is active</li>
     * <li>User should be the team owner or have project admin permission.</li>
     * </ul>
     *
     * @param userSessionKey the user session key
     * @param projectPath    the project path
     * @return true if user has permission otherwise false
     */
    public static boolean isUserhasEditPermission(UserDO currentUserData, String teamOwnerId,
            UserSessionKey userSessionKey, ProjectPath projectPath) {
        boolean hasEditPerm = false;
        try {
            if (currentUserData != null) {
                // The surrogate id is compared as a decimal string, so teamOwnerId must use the
                // same form.
                String currentUserId = String.valueOf(currentUserData.getUserSurrogateId());
                ProjectKey projectKey = ServiceUtilRestrictedIF.getCoreService().getProjectKey(projectPath,
                        userSessionKey);
                ProjectDO projectDO = ServiceUtilRestrictedIF.getCoreService().getProjectData(projectKey,
                        userSessionKey);

                if (!projectDO.getLocked()) {
                    // The owner test runs first and short-circuits the admin permission lookup.
                    if ((currentUserId.equals(teamOwnerId))
                            || (getAccessControlService()
                                    .hasGeneralPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN, userSessionKey))) {
                        //user is the owner of the team or a project admin
                        hasEditPerm = true;
                    }
                }
            }
        } catch (NoSuchObjectException e) {

        }
        return hasEditPerm;
    }


    /**
     * Check if this user has permission to delete team.
     * <ul>
     * <li>User should have project admin permission.</li>
     * </ul>
     *
     * @param projectPath the project path
     * @return true if user has permission otherwise false
     */
    public static boolean isUserhasDeletePermission(UserSessionKey userSessionKey, ProjectPath projectPath) {
        // Unlike create and edit, there is no lock check here, and service exceptions propagate to
        // the caller.
        return getAccessControlService()
                .hasGeneralPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN, userSessionKey);
    }

    
    /**
     * Ensures that there is just one view which is default: if a non-shared default view exists, the shared view
     * owned by the system user is no longer marked as default.
     * @param preferences the team artifacts view preferences
     * @return the preferences as a list
     */
    public static List<TeamArtifactsViewPreference> convertTeamArtifactsViewPreferences(
            Iterable<TeamArtifactsViewPreference> preferences) {
        // Changes the passed preference objects in place. The iterable is walked twice, so it must
        // be re-iterable.
        boolean hasDefault = false;
        TeamArtifactsViewPreference sharedPreference = null;
        UserDO systemUser = ServiceUtilRestrictedIF.getUserService().getSystemUserData();
        for (Iterator<TeamArtifactsViewPreference> iterator = preferences.iterator(); iterator.hasNext();) {
            TeamArtifactsViewPreference preference = iterator.next();

            if (preference.isDefaultPreference() && !preference.isShared()) {
                hasDefault = true;
            }

            // If several preferences belong to the system user, the last one wins.
            if (preference.getUserSurrogateId() == systemUser.getUserSurrogateId()) {
                sharedPreference = preference;
            }
        }

        // The system user's preference loses its default flag only when some non-shared default
        // exists.
        if (hasDefault && (sharedPreference != null)) {
            sharedPreference.setDefaultPreference(false);
        }
        // The list holds the same objects that were updated above, not copies.
        return Lists.newArrayList(preferences);
    }
    
    private static RestrictedAccessControlService getAccessControlService() {
        return ServiceUtilRestrictedIF.getAccessControlService();
    }

}
