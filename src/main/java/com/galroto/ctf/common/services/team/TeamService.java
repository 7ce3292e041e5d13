package com.galroto.ctf.common.services.team;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface TeamService {

    void getTeamData(String guid, String... sessionKey);

}
