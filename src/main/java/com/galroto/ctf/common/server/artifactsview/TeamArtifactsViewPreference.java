package com.galroto.ctf.common.server.artifactsview;

import java.io.Serializable;

/**
 * A saved view of the artifacts of a team, of one user or shared; one of them is the default.
 */
public interface TeamArtifactsViewPreference extends Serializable {

    public int getUserSurrogateId();

    public boolean isShared();

    public boolean isDefaultPreference();

    public void setDefaultPreference(boolean defaultPreference);
}
