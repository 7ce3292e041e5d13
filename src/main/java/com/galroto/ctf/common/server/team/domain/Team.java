package com.galroto.ctf.common.server.team.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A team of users in a project; teams form a tree below the project's root team.
 */
public interface Team extends Serializable {

    public int getSurrogateId();

    public String getId();

    public String getTitle();

    public String getDescription();

    public String getProjectId();

    /** @return the id of the parent team ("team-root" below the root) */
    public String getParentTeamId();

    public int getTeamOwnerSurrogateId();

    public Iterable<? extends TeamMembership> getTeamMembers();

    public String getCreatedById();

    public Date getDateCreated();

    public String getLastModifiedById();

    public Date getDateLastModified();

    public boolean getIsDeleted();

    public int getVersion();
}
