package com.galroto.ctf.scm.util;

import junit.framework.TestCase;

public class ScmPermissionsUtilTest extends TestCase {

    /**
     * Each entry is "<permission>:<path>" with the path relative to the repository root; the
     * resources checked below prefix it with the repository name "test".
     */
    String[] mRolePath1 = { "view:/branches" };
    String[] mRolePath2 = { "commit:/trunk", "none:/branches",
            "view:/branches/b1/dir2" };
    String[] mRolePath3 = { "view:/", "commit:/branches/b1", "commit:/trunk/mod1" };
    /**
     * Rule 4 relies on the deepest matching path winning: "none" on /branches is overridden by b3
     * and b1, and dir1 overrides b1.
     */
    String[] mRolePath4 = { "none:/branches", "commit:/branches/b3",
            "view:/branches/b1", "commit:/branches/b1/dir1" };
    String[] mRolePath5 = { "none:/" };
    /**
     * A "none" at the root followed by a grant deeper down; "view-any" at the root must still be
     * true.
     */
    String[] mRolePath6 = { "none:/", "commit:/branches" };
    /**
     * Shared instance used by every test in this class.
     */
    ScmPermissionsUtil mPermUtil = ScmPermissionsUtil.getInstance();

    public void testAllModifierPermissions() throws Exception {
        // Test permission at repository level
        assertTrue(mPermUtil.hasPermission("test/", "view-all", mRolePath3));
        // "-all" needs the permission on the whole subtree. View on "/" covers everything, but
        // commit is granted only on b1 and trunk/mod1.
        assertFalse(mPermUtil.hasPermission("test/", "commit-all", mRolePath3));
        
        // Test for directory 
        assertTrue(mPermUtil.hasPermission("test/branches/b1", "view-all",
                    mRolePath3));
        assertFalse(mPermUtil.hasPermission("test/branches", "commit-all",
                    mRolePath3));
        
    }

    public void testAnyModifierPermissions() throws Exception {
        // Test for resource at the repository level
        assertTrue(mPermUtil.hasPermission("test/", "view-any", mRolePath1));
        // Test for resource at a directory
        assertTrue(mPermUtil.hasPermission("test/branches", "view-any", mRolePath1));
        // "-any" is true if the permission holds at the resource or anywhere below it. mRolePath1
        // grants only view, so commit is never found.
        assertFalse(mPermUtil.hasPermission("test/",
            "commit-any", mRolePath1));
        // Test for none at repository level, and later a positive permission
        assertTrue(mPermUtil.hasPermission("test/", "view-any", mRolePath6));

    }

    public void testPermissions() throws Exception {
        // Rule 1: Test for view permission at "branches" only
        assertFalse(mPermUtil
                .hasPermission("test/trunk", "view", mRolePath1));

        assertTrue(mPermUtil.hasPermission("test/branches", "view", mRolePath1));

        assertTrue(mPermUtil.hasPermission("test/branches/build.xml", "view",
                mRolePath1));

        // A view grant does not imply commit on files below it.
        assertFalse(mPermUtil.hasPermission("test/branches/build.xml", "commit",
                mRolePath1));

        // Rule 2: Test for commit permission at "trunk", none permission at
        // branches and view permission at b1 dir2
        assertTrue(mPermUtil
                .hasPermission("test/trunk", "view", mRolePath2));

        assertTrue(mPermUtil.hasPermission("test/trunk/build.xml", "commit", mRolePath2));

        assertTrue(mPermUtil.hasPermission("test/branches/b1/dir2", "view", mRolePath2));

        // dir2 has view only, so commit is refused even on the files inside it.
        assertFalse(mPermUtil.hasPermission("test/branches/b1/dir2/build.xml",
            "commit", mRolePath2));

        // Rule 3: Test for view permission at repository level and commit on
        // b1, and commit on mod1 in trunk
        assertTrue(mPermUtil
                .hasPermission("test/trunk", "view", mRolePath3));

        // View on "/" does not give commit on trunk; only the subtree trunk/mod1 has commit.
        assertFalse(mPermUtil.hasPermission("test/trunk/build.xml", "commit", mRolePath3));

        assertTrue(mPermUtil.hasPermission("test/branches/b1/build.xml", "view",
                mRolePath3));

        assertTrue(mPermUtil.hasPermission("test/branches/b1/build.xml",
            "commit", mRolePath3));

        assertTrue(mPermUtil.hasPermission("test/trunk/mod1/build.xml", "view",
            mRolePath3));

        assertTrue(mPermUtil.hasPermission("test/trunk/mod1/build.xml", "commit",
                mRolePath3));

        // Rule 4: Test for none at branches, commit at branches/b3, view at
        // branches/b1 and commit at branches/b1/dir1
        assertFalse(mPermUtil.hasPermission("test/branches", "view", mRolePath4));

        // b2 has no entry of its own, so the "none" on /branches applies.
        assertFalse(mPermUtil.hasPermission("test/branches/b2", "commit", mRolePath4));

        // A commit grant also allows view.
        assertTrue(mPermUtil
                .hasPermission("test/branches/b3", "view", mRolePath4));

        assertTrue(mPermUtil.hasPermission("test/branches/b3/build.xml",
            "commit", mRolePath4));

        assertTrue(mPermUtil
                .hasPermission("test/branches/b1", "view", mRolePath4));

        // b1 is view only; the commit on b1/dir1 does not reach files directly in b1.
        assertFalse(mPermUtil.hasPermission("test/branches/b1/build.xml", "commit",
                mRolePath4));

        assertTrue(mPermUtil.hasPermission("test/branches/b1/dir1", "view", mRolePath4));

        assertTrue(mPermUtil.hasPermission("test/branches/b1/dir1/build.xml",
            "commit", mRolePath4));

        // Rule 5: Test for none at repository level
        assertFalse(mPermUtil
                .hasPermission("test/", "view", mRolePath5));
    }

}
