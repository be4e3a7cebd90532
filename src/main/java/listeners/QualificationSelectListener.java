/*
 * Result of QualificationDialog: the tapped qualification, or a cancel.
 */
package listeners;

import qualifications.QualificationItem;

public interface QualificationSelectListener {
    void onQualificationSelected(QualificationItem qualificationItem);

    void onCancel();
}
