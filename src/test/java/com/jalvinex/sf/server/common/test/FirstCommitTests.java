package com.jalvinex.sf.server.common.test;

import com.jalvinex.sf.common.filestorage.RawFileStorageTest;
import com.jalvinex.sf.server.apps.sfmain.core.FolderLockingIT;
import com.jalvinex.sf.server.types.SfTypesIT;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Runs those of the first commit's own tests (in the main source folders, where Surefire does not
 * look) whose classes under test are in the project and that need no service tier.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({RawFileStorageTest.class, FolderLockingIT.class, SfTypesIT.class})
public class FirstCommitTests {
}
