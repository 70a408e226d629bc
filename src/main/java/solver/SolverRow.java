/*
 * Keeps one row's coefficients keyed by solver variable id, with nodes linked in ascending id
 * order so lookups, scaling and substitution walk them in sequence. addToRow accumulates and drops
 * near-zero sums, setVariable overwrites, removeVariable unlinks, and updateFromRow substitutes
 * another row's contents for one variable. Every insertion increments the variable's usageCount
 * and attaches the owning ArrayRow. Removals decrement the count and detach only when their flag
 * is true. Slots freed by removal are reused through tail and full before the arrays double.
 */
package solver;

import C0.ExceptionHelper;
import app.dialogs.VariablePool;

import java.util.Arrays;

/**
 * Sparse row of variable coefficients, stored as a linked list over parallel arrays.
 */
public final class SolverRow {
    /**
     * Current length of the three parallel arrays. It doubles when no free slot is found, for
     * example from 8 to 16 when a ninth entry arrives with all eight slots live.
     */
    public int capacity = 8;
    /**
     * Number of live entries, and every walk stops after this many hops as well as on -1.
     */
    public int size = 0;
    public final ArrayRow owner;
    /**
     * Variable id per slot, and removeVariable writes -1 into a freed slot so later insertions can
     * find it.
     */
    public int[] variableIds;
    /**
     * Slot of the next node in id order, or -1 at the end of the list.
     */
    public int[] nextIndex;
    /**
     * Coefficient per slot, read together with variableIds at the same index.
     */
    public float[] weights;
    /**
     * Slot of the node with the smallest id, or -1 when the row is empty.
     */
    public int head;
    /**
     * While filling, this is the highest slot handed out so far. Once full, it is the slot tried
     * first for reuse.
     */
    public int tail;
    /**
     * Turns on when tail would step past the last slot, which happens when the last slot is taken
     * and a freed slot elsewhere gets reused.
     */
    public boolean full;
    public final VariablePool variablePool;

    public SolverRow(ArrayRow owner, VariablePool pool) {
        this.variableIds = new int[capacity];
        this.nextIndex = new int[capacity];
        this.weights = new float[capacity];
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.owner = owner;
        this.variablePool = pool;
    }

    /**
     * Adds value to the variable's coefficient, inserting it when absent. A sum within ±0.001 of
     * zero removes the entry, and z decides whether the variable is then detached from the owner.
     * Example: 0.5 plus -0.4996 gives 0.0004, which is snapped to 0 and unlinked.
     */
    public final void addToRow(SolverVariable solverVar, float value, boolean z) {
        // Values this small are ignored outright, so this method never stores a near-zero
        // coefficient.
        if ((value > -0.001f) && (value < 0.001f)) return;

        int currentIndex = head;
        ArrayRow ownerArrayRow = owner;
        int slotIndex;
        int slotId;

        // For an empty row the entry always goes to slot 0, whatever the arrays held before.
        if (currentIndex == -1) {
            head = 0;
            weights[0] = value;
            variableIds[0] = solverVar.id;
            nextIndex[0] = -1;
            solverVar.usageCount++;
            solverVar.attachRow(ownerArrayRow);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }

        int previousIndex = -1;
        int walkedCount = 0;
        boolean found = false;
        while (true) {
            if (currentIndex == -1 || walkedCount >= size) {
                break;
            }

            if (variableIds[currentIndex] == solverVar.id) {
                found = true;
                float newValue = weights[currentIndex] + value;
                weights[currentIndex] = ((newValue > -0.001f) && (newValue < 0.001f)) ? 0.0f : newValue;

                // A zero sum unlinks the node through head or through previousIndex, which in the
                // ascending list is the node just before it.
                float current = weights[currentIndex];
                if (current == 0.0f) {
                    if (currentIndex == head) {
                        head = nextIndex[currentIndex];
                    } else {
                        nextIndex[previousIndex] = nextIndex[currentIndex];
                    }

                    if (z) {
                        solverVar.detachRow(ownerArrayRow);
                    }

                    // Once full, the freed slot becomes the first candidate for the next
                    // insertion.
                    if (full) {
                        tail = currentIndex;
                    }

                    solverVar.usageCount--;
                    size--;
                }
                break;
            }

            // Only nodes with smaller ids move previousIndex, so it ends on the node after which
            // the new id belongs. Example: inserting id 3 into a row holding only id 5 leaves it
            // at -1, so id 3 becomes the head.
            if (variableIds[currentIndex] < solverVar.id) {
                previousIndex = currentIndex;
            }

            currentIndex = nextIndex[currentIndex];
            walkedCount++;
        }
        if (found) {
            return;
        }

        // The slot is tail+1 while filling, the tail slot once full if it is free, or else past
        // the end to force a scan or growth.
        slotIndex = tail;
        slotId = slotIndex + 1;

        // Once the arrays were filled, reuse the last freed slot if it is still empty
        if (full) {
            if (variableIds[slotIndex] != -1) {
                slotIndex = variableIds.length;
            }
        } else {
            slotIndex = slotId;
        }

        int arrayId = variableIds.length;
        // If there is spare room somewhere, the first slot whose id is -1 is taken instead of
        // growing.
        if (slotIndex >= arrayId && size < arrayId) {
            for (int i = 0; i < arrayId; i++) {
                if (variableIds[i] == -1) {
                    slotIndex = i;
                    break;
                }
            }
        }

        arrayId = variableIds.length;
        // Growth doubles capacity, copies the arrays and places the entry at the old length. At
        // capacity 8 the ninth entry lands in slot 8 of 16-long arrays, and tail becomes 8.
        if (slotIndex >= arrayId) {
            slotIndex = arrayId;
            capacity *= 2;
            full = false;
            tail = slotIndex - 1;

            weights = Arrays.copyOf(weights, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndex = Arrays.copyOf(nextIndex, capacity);
        }

        variableIds[slotIndex] = solverVar.id;
        weights[slotIndex] = value;

        // Keep the list ordered by variable id
        if (previousIndex != -1) {
            nextIndex[slotIndex] = nextIndex[previousIndex];
            nextIndex[previousIndex] = slotIndex;
        } else {
            nextIndex[slotIndex] = head;
            head = slotIndex;
        }

        solverVar.usageCount++;
        solverVar.attachRow(ownerArrayRow);
        size++;

        if (!full) {
            tail++;
        }

        // Example at capacity 8: with slots 0 to 7 used and slot 3 freed, the next entry reuses
        // slot 3. tail then steps to 8, so full turns on and tail falls back to 7.
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Detaches every listed variable from the owner, looking each one up in the pool by id, then
     * resets the markers. Array contents stay as they are, and the next insertion starts again at
     * slot 0.
     */
    public final void clear() {
        int index = head;
        int count = 0;
        while (true) {
            if (index == -1 || count >= size) {
                break;
            }
            SolverVariable variable = ((SolverVariable[]) variablePool.variables)[variableIds[index]];
            if (variable != null) {
                variable.detachRow(owner);
            }
            index = nextIndex[index];
            count++;
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    /**
     * Linear walk of at most size hops, so cost grows with the row's length.
     */
    public final boolean containsVariable(SolverVariable solverVar) {
        int index = head;
        if (index == -1) {
            return false;
        } else {
            int count = 0;

            while (index != -1 && count < size) {
                if (variableIds[index] == solverVar.id) {
                    return true;
                }
                index = nextIndex[index];
                count++;
            }

            return false;
        }
    }

    /**
     * Divides each live coefficient in place, and a divisor of 0 yields infinities or NaN by float
     * rules.
     */
    public final void divideAll(float value) {
        int index = head;
        int count = 0;

        while (index != -1 && count < size) {
            float[] values = weights;
            values[index] /= value;
            index = nextIndex[index];
            count++;
        }
    }

    /**
     * Returns 0 for an absent variable, the same value a zero coefficient would give, since the
     * row never keeps one.
     */
    public final float getVariableValue(SolverVariable solverVar) {
        int index = head;
        int count = 0;
        while (index != -1 && count < size) {
            if (variableIds[index] == solverVar.id) {
                return weights[index];
            }
            index = nextIndex[index];
            count++;
        }
        return 0.0f;
    }

    public final int getSize() {
        return size;
    }

    /**
     * index counts positions in id order from head, not array slots, and past the end it returns
     * null. Each call walks from head, so looping over all positions costs quadratic time.
     */
    public final SolverVariable getVariable(int index) {
        int pointer = head;
        int count = 0;
        while (pointer != -1 && count < size) {
            if (count == index) {
                return ((SolverVariable[]) variablePool.variables)[variableIds[pointer]];
            }
            pointer = nextIndex[pointer];
            count++;
        }
        return null;
    }

    /**
     * Uses the same positional walk as getVariable, and an out-of-range index gives 0.
     */
    public final float getValueAt(int index) {
        int pointer = head;
        int count = 0;
        while (pointer != -1 && count < size) {
            if (count == index) {
                return weights[pointer];
            }
            pointer = nextIndex[pointer];
            count++;
        }
        return 0.0f;
    }

    /**
     * Flips the sign of every live coefficient in place.
     */
    public final void negate() {
        int index = head;
        int count = 0;
        while (index != -1 && count < size) {
            float[] values = weights;
            values[index] *= -1.0f;
            index = nextIndex[index];
            count++;
        }
    }

    /**
     * Overwrites rather than adds, and 0 removes the entry with detaching. Unlike addToRow, no
     * ±0.001 threshold applies, so 0.0005 is stored.
     */
    public final void setVariable(SolverVariable solverVar, float value) {
        if (value == 0.0f) {
            removeVariable(solverVar, true);
            return;
        }

        int index = head;
        ArrayRow ownerArrayRow = owner;
        int tempTail;
        int growSize;

        if (index == -1) {
            head = 0;
            weights[0] = value;
            variableIds[0] = solverVar.id;
            nextIndex[0] = -1;
            solverVar.usageCount++;
            solverVar.attachRow(ownerArrayRow);
            size++;
            if (!full) {
                tail++;
            }

            if (tail >= variableIds.length) {
                full = true;
                tail = variableIds.length - 1;
            }
            return;
        } else {
            int count = 0;
            int previousIndex = -1;
            while (true) {
                // No match was found before the end, so the entry is inserted with the same slot
                // choice and growth as addToRow, and full is also set once size fills the arrays.
                if (index == -1 || count >= size) {
                    tempTail = tail + 1;
                    // Once the arrays were filled, reuse the last freed slot if it is still empty
                    if (full) {
                        if (variableIds[tail] != -1) {
                            tempTail = variableIds.length;
                        } else {
                            tempTail = tail;
                        }
                    }

                    growSize = tempTail;
                    if (tempTail >= variableIds.length && size < variableIds.length) {
                        for (int i = 0; i < variableIds.length; i++) {
                            if (variableIds[i] == -1) {
                                growSize = i;
                                break;
                            }
                        }
                    }

                    if (growSize >= variableIds.length) {
                        growSize = variableIds.length;
                        capacity *= 2;
                        full = false;
                        tail = growSize - 1;

                        weights = Arrays.copyOf(weights, capacity);
                        variableIds = Arrays.copyOf(variableIds, capacity);
                        nextIndex = Arrays.copyOf(nextIndex, capacity);
                    }

                    variableIds[growSize] = solverVar.id;
                    weights[growSize] = value;

                    if (previousIndex != -1) {
                        nextIndex[growSize] = nextIndex[previousIndex];
                        nextIndex[previousIndex] = growSize;
                    } else {
                        nextIndex[growSize] = head;
                        head = growSize;
                    }

                    solverVar.usageCount++;
                    solverVar.attachRow(ownerArrayRow);
                    size++;
                    if (!full) {
                        tail++;
                    }

                    // Example: at capacity 8 the eighth entry fills slot 7 and sets full here, so
                    // the ninth finds no free slot and grows the arrays.
                    if (size >= variableIds.length) {
                        full = true;
                    }

                    if (tail >= variableIds.length) {
                        full = true;
                        tail = variableIds.length - 1;
                    }
                    return;
                }

                if (variableIds[index] == solverVar.id) {
                    break;
                }

                if (variableIds[index] < solverVar.id) {
                    previousIndex = index;
                }

                index = nextIndex[index];
                count++;
            }
            // On a match the coefficient is replaced, and links, usageCount and attachment are
            // left as they are.
            weights[index] = value;
        }
    }

    /**
     * Unlinks the variable and returns its coefficient, or 0 when it is absent, and z decides
     * whether the owner is detached. The freed slot gets id -1 and, once full, becomes tail so the
     * next insertion reuses it.
     */
    public final float removeVariable(SolverVariable solverVar, boolean z) {
        int count;
        int pointer = head;
        if (pointer == -1) {
            return 0.0f;
        } else {
            count = 0;
            int prevPointer = -1;

            while (pointer != -1 && count < size) {
                if (variableIds[pointer] == solverVar.id) {
                    if (pointer == head) {
                        head = nextIndex[pointer];
                    } else {
                        nextIndex[prevPointer] = nextIndex[pointer];
                    }
                    if (z) {
                        solverVar.detachRow(owner);
                    }

                    solverVar.usageCount--;
                    size--;
                    variableIds[pointer] = -1;
                    if (full) {
                        tail = pointer;
                    }

                    return weights[pointer];
                }

                // prevPointer tracks the immediate predecessor, which relinking around the removed
                // node needs.
                prevPointer = pointer;
                pointer = nextIndex[pointer];
                count++;
            }

            return 0.0f;
        }
    }

    /**
     * Replaces row.variable in this row by pivotValue times row.row's contents. Example: this row
     * 2x + y with row.row 3a - b for x gives y + 6a - 2b. If x is absent, pivotValue is 0 and
     * every product is dropped by addToRow's threshold, leaving the row unchanged.
     */
    public final float updateFromRow(ArrayRow row, boolean removeClientEquations) {
        SolverVariable pivot = row.variable;
        float pivotValue = this.getVariableValue(pivot);

        this.removeVariable(pivot, removeClientEquations);

        SolverRow sourceRow = row.row;
        int sourceSize = sourceRow.getSize();

        // Each step walks row.row from its head twice, so cost grows with the square of its size.
        // Ids already in this row are summed, not replaced.
        for (int i = 0; i < sourceSize; ++i) {
            SolverVariable variable = sourceRow.getVariable(i);
            float byValue = sourceRow.getVariableValue(variable);
            float value = pivotValue * byValue;
            this.addToRow(variable, value, removeClientEquations);
        }

        return pivotValue;
    }

    @Override
    public final String toString() {
        int pointer = head;
        String output = "";

        // Walks nodes in id order, appending each weight, " : " and the pooled variable to the
        // text so far through ExceptionHelper.concat with " -> ". An empty row returns an empty
        // string.
        for (int count = 0; pointer != -1 && count < size; count++) {

            String x = ExceptionHelper.concat(output, " -> ");

            StringBuilder sb = StringBuilderUtil.startBuilder(x);
            sb.append(weights[pointer]);
            sb.append(" : ");
            String y = sb.toString();

            sb = StringBuilderUtil.startBuilder(y);
            output = sb.append(((SolverVariable[]) variablePool.variables)[variableIds[pointer]])
                    .toString();

            pointer = nextIndex[pointer];
        }
        return output;
    }
}
