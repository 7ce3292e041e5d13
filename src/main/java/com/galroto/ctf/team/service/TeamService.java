/*
 * Adds the creation, reading, update and deletion of teams to the restricted team service; its
 * session keys are String varargs, not UserSessionKey.
 */
package com.galroto.ctf.team.service;

import com.galroto.ctf.common.server.team.domain.Team;

import java.util.List;

/**
 * Teams of projects.
 */
public interface TeamService extends RestrictedTeamService {

    /**
     * Portable global JNDI name under which TeamServiceImpl is found by this interface.
     */
    String GLOBAL_JNDI_NAME = "java:global/teamforge/team/TeamServiceImpl!"
            + "com.galroto.ctf.team.service.TeamService";

    /**
     * Takes two lists of user names before the session key.
     */
    Team create(String title, String updatedTeamTitle, String updatedTeamDesc, String teamOwner, String userName, List<String> teamMemebersNames, List<String> userNameList, String... sessionKey);

    /**
     * Deletion takes the team id.
     */
    void deleteTeam(String teamId, String... sessionKey);

    Iterable<Team> getChildTeams(String title, String... sessionKey);

    /**
     * Reads take a title, while update and delete take the team id.
     */
    Team getTeamData(String title, String... sessionKey);

    Iterable<Team> getTeams(String title, String... sessionKey);

    /**
     * Takes an int version alongside the new title, description, owner and member names.
     */
    void setTeamData(String teamId, String updatedTeamTitle, String updatedTeamDesc, String teamOwner, String userName, List<String> teamMemebersNames, int version, String... sessionKey);

}
