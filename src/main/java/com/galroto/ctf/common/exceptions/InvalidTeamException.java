/*
 * Reports a team that fails validation, with a public text constant for each case: name length or
 * emptiness, parent team, owner, member list, duplicates, and image format or size. Callers pass
 * the chosen constant to the one-argument constructor, and the no-argument form uses the generic
 * field prefix.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class InvalidTeamException extends SfApplicationException {

    private static final long serialVersionUID = 1987179240431277786L;

    /**
     * Ends with ': ', but the no-argument constructor uses it alone, so that text stops right
     * after the colon.
     */
    public static final String INVALID_TEAM_FIELD = "Attempt to create invalid team field: ";

    public static final String INVALID_NAME_FIELD_LENGTH = "Team name should not be more than 64 characters";
    
    public static final String EMPTY_TEAM_NAME = "Attempt to create empty team name: ";
    
    public static final String INVALID_PARENT_TEAM_PROJECT = "Invalid parent team.";
    
    public static final String INVALID_TEAM_OWNER_NAME = "Invalid team owner name.";
    
    public static final String INVALID_TEAM_OWNER = "Team owner should be a member of the team.";
    
    public static final String INVALID_MEMBER_LIST = "Invalid team member list.";
    
    public static final String INVALID_MEMBER = "Invalid team member.";
    
    public static final String DUPLICATE_TEAM_NAME = "Attempt to create a duplicate team.";
    
    public static final String INVALID_MIME = "Team invalid image format";
    
    public static final String INVALID_IMAGE_SIZE = "Team invalid image size";
    
    public InvalidTeamException() {
	super(INVALID_TEAM_FIELD);
    }
    
    /**
     * Passes the given text through with no prefix, so a constant or custom text is used exactly
     * as supplied.
     */
    public InvalidTeamException(String code) {
	super(code);
    }
}
