/*
 * Keeps a remote repository and a response handler, both assigned once in the constructor and
 * exposed as public final fields that no method here uses.
 */
package co.talvelin.dvgdi.domain.use_cases.product.course;

import co.talvelin.dvgdi.common.helpers.ResponseHandler;
import co.talvelin.dvgdi.domain.repository.RemoteRepository;

public final class CourseUseCaseProvider {
    public final RemoteRepository repository;
    public final ResponseHandler helper;

    public CourseUseCaseProvider(RemoteRepository repository, ResponseHandler helper) {
        this.repository = repository;
        this.helper = helper;
    }

}
