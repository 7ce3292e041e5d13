/*
 * Converts team domain objects into the server's transfer types. convertToTeamList turns each team
 * into a flat TeamRow for list results, while convertToTeamDO builds a detailed TeamDO and
 * resolves owner, creator, modifier and member ids into usernames through the user service. Member
 * ids are formed by putting the user type prefix in front of each surrogate id. One id list feeds
 * both the username lookup and convertToUserKeyArray, so the names and keys come from the same
 * ids.
 */
package com.jalvinex.sf.common.team;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.server.team.domain.Team;
import com.galroto.ctf.common.server.team.domain.TeamMembership;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.common.util.NewServiceLookupUtil;
import com.jalvinex.sf.server.services.team.TeamDO;
import com.jalvinex.sf.server.services.team.TeamList;
import com.jalvinex.sf.server.services.team.TeamRow;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TeamDataConverter {

	public static TeamList<TeamRow> convertToTeamList(Iterable<Team> teams) {
		TeamList<TeamRow> teamList = new TeamList<TeamRow>();
		for (Team team : teams) {
			TeamRow teamRow = new TeamRow();
			teamRow.setId(new TeamKey(team.getId()));
			teamRow.setTitle(team.getTitle());
			teamRow.setDescription(team.getDescription());
			teamRow.setProjectId(team.getProjectId());
			// The owner is stored as the bare surrogate id, so 42 becomes "42", without the user
			// type prefix that convertToTeamDO adds.
			teamRow.setTeamOwnerId(String.valueOf(team.getTeamOwnerSurrogateId()));
			// Null and empty parent ids both map to "team-root", so every row carries a parent id.
			if (team.getParentTeamId() != null && !team.getParentTeamId().equals("")){
			    teamRow.setParentTeamId(team.getParentTeamId());
			}
			else{
			    //Assign the parent team id with value of the root team
			    teamRow.setParentTeamId("team-root");
            }
			teamList.add(teamRow);
		}
		// The column names are attached to the list as a whole, once all rows have been added.
		String[] teamColumnNames ={"surrogateId", "id", "title", "description","parentTeamId", "projectId",
                "teamOwnerId", "searchScore" };
		teamList.setColumnNames(teamColumnNames);
		return teamList;
	}

	public static TeamDO convertToTeamDO(Team teamData) {
		// A null team yields null rather than an exception.
		if (teamData == null) {
			return null;
		}
		TeamDO teamDO = new TeamDO();
		teamDO.setTeamSurrogateId(teamData.getSurrogateId());
		teamDO.setId(new TeamKey(teamData.getId()));
		teamDO.setTitle(teamData.getTitle());
		teamDO.setDescription(teamData.getDescription());
		// The owner name and key are filled only for a positive owner surrogate id; with 0 or less
		// both stay unset.
		if (teamData.getTeamOwnerSurrogateId() > 0) {
			teamDO.setTeamOwnerName(getUserName(UserType.getType().getPrefix() + String.valueOf(teamData.getTeamOwnerSurrogateId())));
			teamDO.setTeamOwnerId(new UserKey(UserType.getType().getPrefix() + String.valueOf(teamData.getTeamOwnerSurrogateId())));
		}
		teamDO.setParentTeamId(teamData.getParentTeamId());
		teamDO.setProjectId(teamData.getProjectId());
		teamDO.setIsDeleted(teamData.getIsDeleted());
		teamDO.setCreatedBy(getUserName(teamData.getCreatedById()));
		teamDO.setCreatedDate(teamData.getDateCreated());
		teamDO.setLastModifiedBy(getUserName(teamData.getLastModifiedById()));
		teamDO.setLastModifiedDate(teamData.getDateLastModified());
		// Members are converted only when the collection exists and has at least one entry;
		// otherwise both member arrays are set to null rather than empty, so readers must check
		// for null.
		if (teamData.getTeamMembers() != null && teamData.getTeamMembers().iterator().hasNext()) {
			String[] memberUsernames = null;
			List<String> memberUserIds = new ArrayList<String>();
			Iterator<? extends TeamMembership> teamMembers = teamData.getTeamMembers().iterator();
			while (teamMembers.hasNext()) {
				TeamMembership memberRow = teamMembers.next();
				// For a surrogate id of 7, the id is the user type prefix followed by "7".
				memberUserIds.add(UserType.getType().getPrefix() + memberRow.getUserSurrogateId());
			}		
			// All member names are fetched in one batched call instead of one call per member.
			memberUsernames = getUserNames(memberUserIds).toArray(new String[memberUserIds.size()]);
			teamDO.setMemberUserNames(memberUsernames);
			teamDO.setMemberUserIds(convertToUserKeyArray(memberUserIds));
		}
		else {
			teamDO.setMemberUserNames(null);
			teamDO.setMemberUserIds(null);
		}
		teamDO.setVersion(teamData.getVersion());
		return teamDO;
	}

	private static String getUserName(String userId){
		if(userId == null)
			return null;
		try {
			return NewServiceLookupUtil.getInstance().getNewUserService().getUsername(userId, new String[0]);
		} catch (NoSuchObjectException e) {
			throw new SfSystemException(e);
		}
	}

	private static List<String> getUserNames(List<String> userIds) {
		if (userIds == null) {
			return null;
		}
		return NewServiceLookupUtil.getInstance().getNewUserService().getUsernames(userIds, new String[0]);
	}
	
	public static UserKey[] convertToUserKeyArray(List<String> memberUserIds) {
		UserKey[] memberUserKeyIds = null;
		// A null or empty list gives null rather than an empty array.
		if(memberUserIds != null && memberUserIds.size() >0) {
			 memberUserKeyIds = new UserKey[memberUserIds.size()];
			for (int i=0; i < memberUserIds.size(); i++ ) {
				memberUserKeyIds[i] = new UserKey(memberUserIds.get(i)); 
			}
		}
		return memberUserKeyIds;
	}
	
}
