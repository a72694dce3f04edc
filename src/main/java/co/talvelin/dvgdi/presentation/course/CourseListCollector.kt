/*
 * Posts each emitted Resource into coursesData with postValue, so the flow may emit from a
 * background thread.
 */
package co.talvelin.dvgdi.presentation.course

import co.talvelin.dvgdi.common.helpers.Resource
import kotlinx.coroutines.flow.FlowCollector

class CourseListCollector(private val viewModel: CourseViewModel) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        viewModel.coursesData.postValue(value)
    }

}
