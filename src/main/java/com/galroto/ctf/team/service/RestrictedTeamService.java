/*
 * Declares deprecated lookups of one team by id and of a project's teams. Each takes an isView
 * flag and String varargs session keys.
 */
package com.galroto.ctf.team.service;

import com.galroto.ctf.common.exceptions.InvalidProjectException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.galroto.ctf.common.server.team.domain.Team;

@Deprecated
public interface RestrictedTeamService {

    /**
     * Global JNDI Name used to lookup the proxy Session Bean
     */
    public static final String GLOBAL_JNDI_NAME = "java:global/teamforge/team/TeamServiceImpl!com.galroto.ctf.team.service.TeamService";

    /**
     * Remote JNDI Name used to lookup the proxy Session Bean
     */
    public static final String REMOTE_JNDI_NAME = "ejb:teamforge/team/TeamServiceImpl!com.galroto.ctf.team.service.TeamServiceRemote";

    @SuppressWarnings("static-access")
    public Team getTeamData(String teamId, boolean isView, String... userSessionKey)
    throws NoSuchObjectException, PermissionDeniedException;

    /**
     * getTeams returns an Iterable, so callers can only iterate it. InvalidProjectException is
     * declared for the project id argument.
     */
    public Iterable<Team> getTeams(String projectId, boolean isView, final String... userSessionKeys) throws InvalidProjectException,
    PermissionDeniedException;
}
