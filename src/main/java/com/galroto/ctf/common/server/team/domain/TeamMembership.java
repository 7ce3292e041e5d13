package com.galroto.ctf.common.server.team.domain;

import java.io.Serializable;

/**
 * A user in a team.
 */
public interface TeamMembership extends Serializable {

    public int getUserSurrogateId();
}
