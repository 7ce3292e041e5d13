/*
 * Declares one call returning the Team for a team id, with NoSuchObjectException in its throws
 * clause and String session keys.
 */
package com.galroto.ctf.common.services.team;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.server.team.domain.Team;

/**
 * Reads the teams of the projects.
 */
public interface TeamService {

    Team getTeamData(String teamId, String... sessionKey)
            throws NoSuchObjectException;

}
