package com.galroto.ctf.tag.service;

import com.galroto.ctf.common.server.tag.domain.Tag;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface TagService extends RestrictedTagService {

    Tag create(String value, String arg1, String guid, String... sessionKey);

}
