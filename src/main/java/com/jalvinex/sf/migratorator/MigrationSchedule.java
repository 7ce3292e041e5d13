/*
 * Flattens the ordered migration sets into one list of steps from a start version to a target and
 * checks that it begins at the start and has no gaps. It then runs the steps in order through a
 * supplied executor. An empty schedule means nothing needs to run.
 */
package com.jalvinex.sf.migratorator;

import com.galroto.ctf.base.Version;

import java.util.List;
import java.util.stream.Collectors;

public class MigrationSchedule {
    private final List<MigrationStep> steps;

    private MigrationSchedule(List<MigrationStep> steps) {
        this.steps = steps;
    }    
    
    public static MigrationSchedule createSchedule(List<ReleaseMigrationSet> existingMigrationSets, Version from, Version to) throws MigrationException {
        List<MigrationStep> steps  = 
            existingMigrationSets.stream().flatMap(set -> set.getSteps(from, to).stream()).collect(Collectors.toList());
        if (steps.isEmpty()) {
            return new MigrationSchedule(steps);
        }
        // A non-empty schedule must begin exactly at the start version.
        if (!steps.get(0).getFromVersion().equals(from)) {
            throw new MigrationException("No applicable migrations found to migrate from " + from);
        }
        if (steps.size() > 1) {
            for (int i = 1; i< steps.size(); i++) {
                // Neighbours pass if they cover the same hop or chain: 1.0 to 1.1, 1.0 to 1.1, 1.1
                // to 1.2 passes, but 1.0 to 1.1 then 1.2 to 1.3 throws.
                if ((!steps.get(i-1).getFromVersion().equals(steps.get(i).getFromVersion()) ||
                        !steps.get(i-1).getToVersion().equals(steps.get(i).getToVersion())) &&
                        !steps.get(i-1).getToVersion().equals(steps.get(i).getFromVersion())) {
                    throw new MigrationException("Detected gap in migration schedule between " + steps.get(i-1) + " and " + steps.get(i));
                }
            }
        }
        return new MigrationSchedule(steps);
    }

    public List<MigrationStep> getSteps() {
        return this.steps;
    }

    public void run(MigrationStepExecutor executor) throws MigrationException {
        // An exception from the executor ends the loop, so later steps do not run.
        for (MigrationStep step : this.steps) {
            executor.runStep(step);
        }
    }

    public boolean isEmpty() {
        return steps.isEmpty();
    }


}
