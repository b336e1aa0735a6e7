/*
 * Abstract JobService subclass that adds no members of its own.
 */
package app.job;

import android.app.job.JobService;

public abstract class BaseJobService extends JobService {

}
