/*
 * Declares one lookup that maps tag ids to tag names. Unlike the UserSessionKey services, its
 * session key is passed as String varargs.
 */
package com.galroto.ctf.tag.service;

import java.util.Collection;
import java.util.Map;

public interface RestrictedTagService {

    public static final String GLOBAL_JNDI_NAME = "java:global/teamforge/tag/RestrictedTagServiceImpl!"
            + "com.galroto.ctf.tag.service.RestrictedTagService";

    Map<String, String> getTagIdNameMap(Collection<String> tagIds, String... userSessionKey);

}
