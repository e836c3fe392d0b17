/*
 * Names DelegatingViewModelFactory's FactoryEntryPoint under its own type without adding members.
 */
package app.viewmodel.factory;

public interface ActivityFactoryEntryPoint extends DelegatingViewModelFactory.FactoryEntryPoint {}
