// Stand-in for the host platform: the statuses of a task, in their order.
package kd.ebg.receipt.business.receipt.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum TaskStatus {
    PROCESSING(1), DOWNLOADING(2), SUCCESS(3);

    private final int id;
}
