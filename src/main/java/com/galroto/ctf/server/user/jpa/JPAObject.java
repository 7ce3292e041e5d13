package com.galroto.ctf.server.user.jpa;

import java.io.Serializable;

import javax.persistence.MappedSuperclass;

/**
 * Base of the JPA entities; the pagination criteria name the entity classes they join by it.
 */
@MappedSuperclass
public abstract class JPAObject implements Serializable {

    private static final long serialVersionUID = 1L;

}
