/*
 * Test helpers that create users through a UserRepository and build random names. createUsers
 * turns a list of usernames into created users: the first is a super-user and restricted user with
 * an SCM license, and every later one is a plain ALM user.
 */
package com.galroto.ctf;

import com.galroto.ctf.common.server.user.domain.User;
import com.galroto.ctf.ejb.user.domain.UserRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class CoreTestUtils {
    public static User createUser(UserRepository userRepository,
            String username, String email, String fullName, String companyName,
            String locale, String timezone, boolean isSuperUser, boolean isRestrictedUser,
            String status, String licenseType, String activationCode, String createdByUserId) {
        // Wraps the single license type in a one-element list, and always passes false for the
        // flag between the restricted flag and the status.
        User myUser = userRepository.create(username, email, fullName, companyName,
                locale, timezone, isSuperUser, isRestrictedUser, false, status, Arrays.asList(new String[]{licenseType}),
                activationCode, createdByUserId);
        return myUser;
    }


    /**
     * Appends a random non-negative int below Integer.MAX_VALUE to the prefix, so "proj" may give
     * "proj123456"; two calls can still return the same name.
     */
    public static String getRandomSfName(String prefix) {
        return (prefix + new Random().nextInt(Integer.MAX_VALUE));
    }

    public static List<User> createUsers(UserRepository userRepository, List<String> usernames, String emailPrefix, String emailAddress) {
        int userCnt = usernames.size();
        List<User> users = new ArrayList<User>(userCnt);
        for (int i=0; i < userCnt; i++) {
            final String email = new StringBuilder(emailPrefix).append(i).append(emailAddress).toString();
            final String userFullName = "John Smith-" + i;

            if (i == 0) {
                users.add(createUser(userRepository, usernames.get(i), email, userFullName, "CN", "US",
                        null, true, true, "ACTIVE", "SCM", null, "user1001"));
            } else {
                users.add(createUser(userRepository, usernames.get(i), email, userFullName, "CN", "US",
                        null, false, false, "ACTIVE", "ALM", null, "user1001"));
            }
        }
        return users;
    }
}
