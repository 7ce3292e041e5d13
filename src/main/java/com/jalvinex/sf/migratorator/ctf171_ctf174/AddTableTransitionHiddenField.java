/*
 * Creates a table from the ctf/sfmain/transition_hidden_field.xml descriptor, which the
 * constructor passes to CreateTableMigrationScript; everything else is inherited.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

public class AddTableTransitionHiddenField extends CreateTableMigrationScript {

  public AddTableTransitionHiddenField() throws MigrationException {
    super("ctf/sfmain/transition_hidden_field.xml");
  }

}
