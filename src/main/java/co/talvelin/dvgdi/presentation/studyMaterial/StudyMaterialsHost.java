/*
 * Lets an implementer be attached to a given StudyMaterialsActivity instance.
 */
package co.talvelin.dvgdi.presentation.studyMaterial;

public interface StudyMaterialsHost {
    void attach(StudyMaterialsActivity stub);
}
