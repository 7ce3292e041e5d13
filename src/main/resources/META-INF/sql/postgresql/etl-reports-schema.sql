/* The ETL server's tables in the reports database: the projects to reload (status -1 failed,
   0 done) and the runs of its Kettle jobs (etl-webapp/WEB-INF/kettle), with the data schema
   version that BatchRunner's reports install stamps on them. */
CREATE TABLE simbel_project_data (
    simbel_key INTEGER NOT NULL,
    date_created TIMESTAMP WITH TIME ZONE NOT NULL,
    project_id VARCHAR(32) NOT NULL,
    simbel_mode VARCHAR(32),
    status INTEGER NOT NULL,
    CONSTRAINT simbel_project_data_pk PRIMARY KEY (simbel_key)
);
CREATE TABLE etl_job (
    job_type VARCHAR(32) NOT NULL,
    project_id VARCHAR(32),
    date_run TIMESTAMP WITH TIME ZONE NOT NULL,
    ctf_version VARCHAR(32)
);
