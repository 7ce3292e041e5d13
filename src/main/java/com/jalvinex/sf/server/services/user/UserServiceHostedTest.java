/*
 * Checks that in hosted mode, user listing and lookup are limited to users who share a project
 * with the caller. setUp creates two users and two projects. It adds the previously current user
 * and one new user to both projects, leaves the other new user out, then switches the session to
 * the member user. The tests expect the member and the original user to appear exactly once in the
 * viewable list, and the non-member to stay hidden by key and by username.
 */
package com.jalvinex.sf.server.services.user;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Iterator;

public class UserServiceHostedTest extends SfServerCactusTestCase {
    private UserService mUserService;

    /**
     * Test user created in setUp but added to no project, so the viewable-user calls must not
     * reveal it.
     */
    protected UserDO mNonMemberUserDO;
    /**
     * Test user added to both projects; it is the current user while each test runs.
     */
    protected UserDO mMemberUserDO;
    /**
     * The user that was current before setUp switched sessions; it is also a member of both
     * projects.
     */
    protected UserDO mCurrentUserDO;
    protected AuthenticationService mAuthService;

    public UserServiceHostedTest(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Fails fast when the server is not in hosted mode, since every assertion below depends on
        // hosted-mode visibility rules.
        assertTrue("hosted mode should be enabled for this test", SfConfiguration.getConfiguration().getIsHostedMode());
        mUserService = ServiceUtil.getUserService();
        mAuthService = ServiceUtil.getAuthenticationService();
        mCurrentUserDO = mAuthService.getCurrentUserData(new UserSessionKey[]{});

        mMemberUserDO = createTestUser("srch");
        mNonMemberUserDO = createTestUser("srch");

        // create a couple of projects that share common users
        ProjectDO projectDO = createQuickTestProject("srch", false);
        // Two projects with the same members let the list test catch a user returned once per
        // shared project instead of once overall.
        ProjectDO project2DO = createQuickTestProject("srch", false);

        addProjectMember(projectDO.key(), mCurrentUserDO.getUsername());
        addProjectMember(projectDO.key(), mMemberUserDO.getUsername());
        addProjectMember(project2DO.key(), mCurrentUserDO.getUsername());
        addProjectMember(project2DO.key(), mMemberUserDO.getUsername());

        // set the current user to a useful project member
        mAuthService.setCurrentUser(mMemberUserDO);
    }

    public void testListViewableUsers() throws Exception {
        UserList userList = mUserService.listViewableUsers(null, new UserSessionKey[]{});
        boolean foundMember = false;
        boolean foundCurrent = false;
        // Each row is checked against all three users. The non-member must never appear, and each
        // flag turns a second sighting of the member or the original user into a failure.
        for (Iterator iterator = userList.iterator(); iterator.hasNext();) {
            UserRow userRow = (UserRow) iterator.next();
            assertNotEquals("non-member should not be listed", userRow.getId(), mNonMemberUserDO.key());
            if (userRow.getId().equals(mMemberUserDO.key())) {
                assertFalse("member should only be found once.", foundMember);
                foundMember = true;
            }
            if (userRow.getId().equals(mCurrentUserDO.key())) {
                assertFalse("current user should only be found once.", foundCurrent);
                foundCurrent = true;
            }
        }
        assertTrue("should have found the member user", foundMember);
        assertTrue("should have found the current user", foundCurrent);
    }

    public void testGetViewableUserData() throws Exception {
        UserDO fetchedUserDO = mUserService.getViewableUserData(mMemberUserDO.key(), new UserSessionKey[]{});
        assertEquals("member user do should match", mMemberUserDO, fetchedUserDO);
        // A hidden user looked up by key must raise NoSuchObjectException; any other exception
        // type propagates and fails the test.
        try {
            mUserService.getViewableUserData(mNonMemberUserDO.key(), new UserSessionKey[]{});
            fail("should not be able to see non-member user");
        }
        catch (NoSuchObjectException e) {
            //expected
        }

        fetchedUserDO = mUserService.getViewableUserData(mMemberUserDO.getUsername(), new UserSessionKey[]{});
        assertEquals("member user do should match", mMemberUserDO, fetchedUserDO);
        // Looking up the same hidden user by username must instead raise InvalidUsernameException,
        // so the two lookup paths report hiding differently.
        try {
            mUserService.getViewableUserData(mNonMemberUserDO.getUsername(), new UserSessionKey[]{});
            fail("should not be able to see non-member user");
        }
        catch (InvalidUsernameException e) {
            //expected
        }
    }

}
