/*
 * Creates the key sequences used for id generation across many modules by passing 39 sequence
 * descriptor paths to the sequence-creating base class.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

/**
 * Add new sequences associated with id generation.
 *
 */
public class AddIdGenerationSequences extends CreateSequenceMigrationScript {

    /**
     * The paths are grouped by module folder: categorization 2, datamart 2, discussion 5, docman
     * 1, integratedapplication 5, page 2, scm 4, sfmain 16 and tracker 2. Every path is relative
     * and ends in _key_seq.xml, and a further key sequence for this step goes into this list. The
     * ia_permission_key_seq.xml entry matches the sequence name ia_permission_key_seq, which
     * AddPipelineTrustedPermissionForOrchestrate reads with getNextSequence to build permission
     * ids. The constructor holds the only code and declares MigrationException.
     */
    public AddIdGenerationSequences() throws MigrationException {
        super("ctf/categorization/category_key_seq.xml",
              "ctf/categorization/category_link_key_seq.xml",
              "ctf/datamart/datamart_metric_key_seq.xml",
              "ctf/datamart/datamart_report_key_seq.xml",
              "ctf/discussion/discussion_mime_part_key_seq.xml",
              "ctf/discussion/discussion_moderator_key_seq.xml",
              "ctf/discussion/discussion_topic_key_seq.xml",
              "ctf/discussion/discussion_trusted_user_key_seq.xml",
              "ctf/discussion/discussion_post_key_seq.xml",
              "ctf/docman/document_key_seq.xml",
              "ctf/integratedapplication/ia_category_key_seq.xml",
              "ctf/integratedapplication/ia_config_param_key_seq.xml",
              "ctf/integratedapplication/ia_permission_key_seq.xml",
              "ctf/integratedapplication/ia_project_association_key_seq.xml",
              "ctf/integratedapplication/ia_config_param_option_key_seq.xml",
              "ctf/page/page_component_key_seq.xml",
              "ctf/page/page_key_seq.xml",
              "ctf/scm/scm_authorized_keys_key_seq.xml",
              "ctf/scm/scm_commit_key_seq.xml",
              "ctf/scm/scm_file_key_seq.xml",
              "ctf/scm/scm_repository_key_seq.xml",
              "ctf/sfmain/attachment_key_seq.xml",
              "ctf/sfmain/change_trx_key_seq.xml",
              "ctf/sfmain/external_system_key_seq.xml",
              "ctf/sfmain/external_system_parameter_key_seq.xml",
              "ctf/sfmain/field_key_seq.xml",
              "ctf/sfmain/groupmembership_key_seq.xml",
              "ctf/sfmain/mess_template_key_seq.xml",
              "ctf/sfmain/mntr_template_link_key_seq.xml",
              "ctf/sfmain/project_key_seq.xml",
              "ctf/sfmain/project_membership_request_key_seq.xml",
              "ctf/sfmain/recent_access_key_seq.xml",
              "ctf/sfmain/relationship_key_seq.xml",
              "ctf/sfmain/request_key_seq.xml",
              "ctf/sfmain/stored_file_key_seq.xml",
              "ctf/sfmain/sfgroup_key_seq.xml",
              "ctf/sfmain/role_key_seq.xml",
              "ctf/tracker/folder_preference_key_seq.xml",
              "ctf/tracker/tracker_unit_key_seq.xml");
    }
}
