package com.galroto.ctf.tag.service;

import com.galroto.ctf.common.server.tag.domain.Tag;

/**
 * Tags of artifacts and documents.
 */
public interface TagService extends RestrictedTagService {

    Tag create(String value, String arg1, String guid, String... sessionKey);

}
