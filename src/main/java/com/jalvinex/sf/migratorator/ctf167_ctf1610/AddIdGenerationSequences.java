/*
 * Creates thirteen id-generation sequences by passing their descriptor paths to the
 * create-sequence base class. The sequence names match SEQUENCES_LIST in UpdateIdGenSequences,
 * which advances each sequence past the highest numeric id already stored in its table.
 */
package com.jalvinex.sf.migratorator.ctf167_ctf1610;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

public class AddIdGenerationSequences
    extends CreateSequenceMigrationScript
{
    public AddIdGenerationSequences()
        throws MigrationException
    {
        super(
            "ctf/docman/document_folder_key_seq.xml",
            "ctf/docman/document_review_key_seq.xml",
            "ctf/docman/document_version_key_seq.xml",
            "ctf/etl/artifact_history_key_seq.xml",
            "ctf/scm/replica_command_exec_key_seq.xml",
            "ctf/scm/replica_command_param_key_seq.xml",
            "ctf/scm/scm_replica_key_seq.xml",
            "ctf/scm/scm_replica_repository_key_seq.xml",
            "ctf/statistics/document_statistic_key_seq.xml",
            "ctf/wiki/wiki_page_key_seq.xml",
            "ctf/wiki/wiki_page_reference_key_seq.xml",
            "ctf/wiki/wiki_page_version_key_seq.xml",
            "ctf/sfmain/folder_key_seq.xml");
    }
}
