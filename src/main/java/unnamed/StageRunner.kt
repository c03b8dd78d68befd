/*
 * Forwards source, the four setters and id to StageSteps.execute, with id moved last.
 */
package unnamed

internal suspend fun runStage(
    id: Int,
    source: StageSource,
    first: ValueSetter,
    second: ValueSetter,
    third: ValueSetter,
    fourth: ValueSetter,
) {
    StageSteps.execute(source, first, second, third, fourth, id)
}
